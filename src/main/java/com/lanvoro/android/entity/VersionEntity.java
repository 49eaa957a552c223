/*
 * Reply of checkVersion: the latest version_number, its version_content and the version_down
 * location. All three are strings with getters only and no setters.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

/**
 * 版本信息实体: version_content is HTML, version_down the apk address.
 */

public class VersionEntity implements Serializable {

    private String version_number;
    private String version_content;
    private String version_down;

    public String getVersion_number() {
        return version_number;
    }

    public String getVersion_content() {
        return version_content;
    }

    public String getVersion_down() {
        return version_down;
    }
}
