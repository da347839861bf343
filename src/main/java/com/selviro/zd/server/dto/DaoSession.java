/*
 * Builds one session's DAOs from a map of configs keyed by DAO class. Each config is cloned and
 * given its own identity scope of the requested type. The DAOs are then registered under their
 * entity classes so that session-level calls can find them. clear() empties both identity scopes.
 */
package com.selviro.zd.server.dto;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatDtoDaoConfig;
    private final DaoConfig mallDtoDaoConfig;

    private final ChatDtoDao chatDtoDao;
    private final MallDtoDao mallDtoDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold an entry for ChatDtoDao, or get returns null and clone throws a
        // NullPointerException. The clone keeps this session's identity scope separate from other
        // sessions built from the same map.
        chatDtoDaoConfig = daoConfigMap.get(ChatDtoDao.class).clone();
        chatDtoDaoConfig.initIdentityScope(type);

        mallDtoDaoConfig = daoConfigMap.get(MallDtoDao.class).clone();
        mallDtoDaoConfig.initIdentityScope(type);

        chatDtoDao = new ChatDtoDao(chatDtoDaoConfig, this);
        mallDtoDao = new MallDtoDao(mallDtoDaoConfig, this);

        // Registration by entity class lets the base session route a ChatDto or MallDto to the
        // right DAO.
        registerDao(ChatDto.class, chatDtoDao);
        registerDao(MallDto.class, mallDtoDao);
    }
    
    /**
     * Drops the cached entity instances, so later loads build new objects from the database.
     */
    public void clear() {
        chatDtoDaoConfig.clearIdentityScope();
        mallDtoDaoConfig.clearIdentityScope();
    }

    public ChatDtoDao getChatDtoDao() {
        return chatDtoDao;
    }

    public MallDtoDao getMallDtoDao() {
        return mallDtoDao;
    }

}
