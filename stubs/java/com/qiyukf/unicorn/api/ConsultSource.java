// Stand-in for Qiyu Unicorn's ConsultSource (where a service session was opened from, and how it is routed).
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public long groupId;
    public long faqGroupId;
    public boolean robotFirst;
    public String robotWelcomeMsgId;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
