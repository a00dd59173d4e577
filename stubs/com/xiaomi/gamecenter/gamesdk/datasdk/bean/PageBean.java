// Stand-in for the outside data SDK's page record.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.List;

public class PageBean {
    public String kind;
    public String refPageName;
    public String title;
    public String pageName;
    public String data;
    public String extra;
    public String msg;
    public String position;
    public long time;
    public List<ItemBean> itemList;
    public PageBean from;
}
