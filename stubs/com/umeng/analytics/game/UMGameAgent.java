// Stand-in for the Umeng game analytics SDK (not served by a registry): records every call in MobclickAgent.SENT.
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent {
    public static void init(Context context) {
        MobclickAgent.record("UMGameAgent.init");
    }

    public static void pay(double cash, String orderId, int channel, double amount, int source) {
        MobclickAgent.record("pay", cash, orderId, channel, amount, source);
    }

    public static void pay(double cash, double coin, int source) {
        MobclickAgent.record("pay", cash, coin, source);
    }

    public static void setPlayerLevel(int level) {
        MobclickAgent.record("setPlayerLevel", level);
    }

    public static void startLevel(String level) {
        MobclickAgent.record("startLevel", level);
    }

    public static void finishLevel(String level) {
        MobclickAgent.record("finishLevel", level);
    }

    public static void failLevel(String level) {
        MobclickAgent.record("failLevel", level);
    }

    public static void buy(String item, int number, double price) {
        MobclickAgent.record("buy", item, number, price);
    }

    public static void use(String item, int number, double price) {
        MobclickAgent.record("use", item, number, price);
    }

    public static void bonus(double coin, int trigger) {
        MobclickAgent.record("bonus", coin, trigger);
    }

    public static void bonus(String item, int number, double price, int trigger) {
        MobclickAgent.record("bonus", item, number, price, trigger);
    }
}
