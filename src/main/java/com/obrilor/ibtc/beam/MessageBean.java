package com.obrilor.ibtc.beam;

import org.greenrobot.greendao.annotation.Entity;

/**
 * A message from api/message or a push, stored by MessageBeanDao (table MESSAGE_BEAN, no key)
 * under the id of the user it belongs to. The DAO reads rows back with the all-fields constructor.
 */
@Entity
public class MessageBean {

    private String time;
    private String body;
    private String title;
    private String type;
    private String add_time;
    private long user_id;

    public MessageBean(String time, String body, String title, String type, String add_time, long user_id) {
        this.time = time;
        this.body = body;
        this.title = title;
        this.type = type;
        this.add_time = add_time;
        this.user_id = user_id;
    }

    public MessageBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }
}
