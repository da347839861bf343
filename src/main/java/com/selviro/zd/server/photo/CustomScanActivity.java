package com.selviro.zd.server.photo;

import android.view.View;
import android.widget.TextView;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.selviro.zd.server.R;

/**
 * Scanner screen for waybill numbers, started by zxing's IntentIntegrator
 * (setCaptureActivity). The library's capture logic scans and hands back its standard result,
 * which IntentIntegrator.parseActivityResult reads; this screen only adds its own page with a
 * title bar and a back button.
 */
public class CustomScanActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_custom_scan);
        TextView tvBack = (TextView) findViewById(R.id.tv_scan_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        return (DecoratedBarcodeView) findViewById(R.id.dbv_custom_scan);
    }
}
