package com.dalvinia.common.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * The logged-in user, bound from the login or registration response. A stored row means logged in.
 */
@RealmClass
public class UserEntity extends RealmObject {
    @PrimaryKey
    private long id;
    private String username;
    private String token;

    public UserEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
