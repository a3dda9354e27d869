/*
 * Plain mutable holder for one game's id, name, url, icon drawable and package name, filled
 * through setters and read back through getters; nothing is validated, so any field may be null
 * until set.
 */
package com.drarario.daily.logic.download.material;

import android.graphics.drawable.Drawable;

public class GameInfoModel {

    private String id;
    private String name;
    private String url;
    private Drawable icon;
    private String packageName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Only name and packageName appear in the text, so two models that differ in id, url or icon
     * print alike.
     */
    @Override
    public String toString() {
        return "GameInfoModel [name=" + name + ", packageName=" + packageName + "]";
    }

}
