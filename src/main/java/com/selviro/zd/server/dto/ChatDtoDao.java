/*
 * Maps ChatDto objects to rows of the CHAT_DTO table through greenDAO, with text columns for
 * avatar, nick name and id, and id as the primary key. One column order (avatar, nickName, id)
 * links the CREATE TABLE statement, the Properties ordinals, the 1-based bind indexes and the
 * 0-based cursor offsets. A change to any one of them must be made in all of them. The key is the
 * caller-supplied text id, not the SQLite row id.
 */
package com.selviro.zd.server.dto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHAT_DTO".
*/
public class ChatDtoDao extends AbstractDao<ChatDto, String> {

    public static final String TABLENAME = "CHAT_DTO";

    /**
     * Properties of entity ChatDto.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 follow the table's column order, and only Id carries the primary-key
         * flag.
         */
        public final static Property Avatar = new Property(0, String.class, "avatar", false, "AVATAR");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Id = new Property(2, String.class, "id", true, "ID");
    }


    public ChatDtoDao(DaoConfig config) {
        super(config);
    }
    
    public ChatDtoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_DTO\" (" + //
                "\"AVATAR\" TEXT," + // 0: avatar
                "\"NICK_NAME\" TEXT," + // 1: nickName
                "\"ID\" TEXT PRIMARY KEY NOT NULL );"); // 2: id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_DTO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatDto entity) {
        // Bindings are cleared first because null fields are skipped, not bound, so a reused
        // statement would otherwise keep the previous entity's values where this entity has null.
        stmt.clearBindings();
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            // Bind indexes are column ordinal plus one: avatar 1, nickName 2, id 3.
            stmt.bindString(1, avatar);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatDto entity) {
        // Same binding as the DatabaseStatement overload, for the SQLiteStatement type, so the two
        // must change together.
        stmt.clearBindings();
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(1, avatar);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(3, id);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The id is the third column, so with offset 0 it is read from cursor column 2. The offset
        // allows this entity's columns to start later in a wider cursor.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }    

    /** @inheritdoc */
    @Override
    public ChatDto readEntity(Cursor cursor, int offset) {
        // Constructor arguments come in column order: avatar, nickName, id.
        ChatDto entity = new ChatDto( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // avatar
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatDto entity, int offset) {
        // Refreshes an existing instance in place from the same columns that the other readEntity
        // overload reads.
        entity.setAvatar(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ChatDto entity, long rowId) {
        // The row id is ignored, since inserting does not change the text key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ChatDto entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChatDto entity) {
        // Unlike getKey, this dereferences the entity, so it must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
