// Stand-in for the outside data SDK's item record.
package com.xiaomi.gamecenter.gamesdk.datasdk.bean;

public class ItemBean {
}
