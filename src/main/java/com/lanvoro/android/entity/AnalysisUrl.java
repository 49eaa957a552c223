/*
 * Holds a source URL and an analysis URL as two independent mutable strings; both start null, and
 * neither is checked against or derived from the other.
 */
package com.lanvoro.android.entity;

/**
 * 解析地址实体
 */

public class AnalysisUrl {

    private String sourceUrl;
    private String analysisUrl;

    public String getAnalysisUrl() {
        return analysisUrl;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setAnalysisUrl(String analysisUrl) {
        this.analysisUrl = analysisUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
