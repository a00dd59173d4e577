// Stand-in for the ad-network core's report context under the package name stat (outside code).
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.model.AdData;

public class ActionContext extends com.qq.e.comm.plugin.report.ActionContext {
    public static ActionContext from(AdData adData) {
        ActionContext context = new ActionContext();
        if (adData != null) {
            context.setPosId(adData.getPosId());
        }
        return context;
    }
}
