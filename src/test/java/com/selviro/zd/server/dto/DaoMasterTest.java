package com.selviro.zd.server.dto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DaoMasterTest {

    /** Both tables exist: a buyer's chat name is stored, replaced and read back; carriers too. */
    @Test
    public void devOpenHelperCreatesBothTables() {
        DaoSession session = new DaoMaster(new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "test-db", null)
                .getWritableDb()).newSession();
        session.getChatDtoDao().insertOrReplace(new ChatDto("a1", "李采购", "201"));
        session.getChatDtoDao().insertOrReplace(new ChatDto("a2", "李老板", "201"));
        assertEquals("李老板", session.getChatDtoDao().load("201").getNickName());
        session.getMallDtoDao().insert(new MallDto(null, "SF", "顺丰速运"));
        assertEquals(1, session.getMallDtoDao().loadAll().size());
    }
}
