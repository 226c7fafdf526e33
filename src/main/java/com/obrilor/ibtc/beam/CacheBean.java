package com.obrilor.ibtc.beam;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A cached value under a key, stored by CacheBeanDao (table CACHE_BEAN); the settings screen
 * empties the table when the cache is cleared.
 */
@Entity
public class CacheBean {

    @Id(autoincrement = true)
    private Long id;
    private String key;
    private String value;

    public CacheBean(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public CacheBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
