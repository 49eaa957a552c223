/*
 * Holds a pair of strings, a source URL and an analysis URL, with plain getters and setters and no
 * validation or derived values.
 */
package com.lanvoro.android.entity;

public class AnasyUrlEntity
{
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
