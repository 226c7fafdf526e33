/*
 * Holds the version, link, update flag, add_time, name and update note of a release as a mutable
 * bean, with accessors and a toString that prints every field.
 */
package com.obrilor.ibtc.beam;

public class VersionBean {


    //版本号
    private String version;
    //下载地址
    private String app_link;
    //是否需要更新
    private String update_is;
    private int add_time;
    private String name;
    private String update_note;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getUpdate_is() {
        return update_is;
    }

    public void setUpdate_is(String update_is) {
        this.update_is = update_is;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public String getName() {
        return name;
    }

    /**
     * The setter for name is setName_cn while the getter is getName, so accessor-based binding
     * sees the write property as name_cn and the read property as name.
     */
    public void setName_cn(String name) {
        this.name = name;
    }

    public String getUpdate_note() {
        return update_note;
    }

    public void setUpdate_note(String update_note) {
        this.update_note = update_note;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, for example version='null';
        // add_time prints unquoted because it is an int.
        return "VersionBean{" +
                "version='" + version + '\'' +
                ", app_link='" + app_link + '\'' +
                ", update_is='" + update_is + '\'' +
                ", add_time=" + add_time +
                ", name='" + name + '\'' +
                ", update_note='" + update_note + '\'' +
                '}';
    }
}
