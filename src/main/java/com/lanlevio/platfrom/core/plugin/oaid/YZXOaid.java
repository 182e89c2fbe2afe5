/*
 * Supplies the device's OAID. A value passed in through setOaid wins; otherwise the plugin created
 * in init answers. init must run first, or the plugin stays null.
 */
package com.lanlevio.platfrom.core.plugin.oaid;

import android.app.Application;
import android.util.Log;

import com.lanlevio.platfrom.core.plugin.YZXPluginFactory;
import com.lanlevio.platfrom.imlp.oaid.DefaultOaid;

public class YZXOaid {

  public static YZXOaid instance;
  private YZXOaidPlugin yzxOaidPlugin;
  private String oaid = null;

  public static YZXOaid getInstance(){
    if(instance == null){
      instance = new YZXOaid();
    }
    return instance;
  }

  public String getOaid() {
    if(oaid != null){
      // Prefer the value given through setOaid.
      Log.d("YZXOaid","获取到外部传入的oaid:"+oaid);
      return oaid;
    }
    if(yzxOaidPlugin == null){
      // Before init there is no plugin, so an empty string is returned.
      return "";
    }
    return yzxOaidPlugin.getOaid();
  }

  public void getOaid(YZXOaidCallback callback) {
    if(yzxOaidPlugin == null){
      // Before init the callback is never invoked.
      return;
    }
    yzxOaidPlugin.getOaid(callback);
  }

  public void init(Application application) {
    // 4: oaid plugin
    yzxOaidPlugin = (YZXOaidPlugin) YZXPluginFactory.getInstance().factoryCreated(4);
    if(yzxOaidPlugin == null){
      // Falls back to DefaultOaid when the factory returns null.
      yzxOaidPlugin = new DefaultOaid();
    }
    yzxOaidPlugin.init(application);
  }

  public void setOaid(String oaid) {
    // Null is ignored, so a stored value cannot be cleared this way.
    if(oaid != null){
      this.oaid = oaid;
    }
  }
}
