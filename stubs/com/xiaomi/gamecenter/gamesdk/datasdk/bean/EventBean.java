// Stand-in for the outside data SDK's event record.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

import java.util.List;

public class EventBean {
    public String eventName;
    public String refPageName;
    public String pageName;
    public String position;
    public String data;
    public String extra;
    public String msg;
    public List<ItemBean> itemList;
    public PageBean page;
}
