/*
 * Turns a numeric plugin type into a channel implementation. factoryCreated picks a fixed class
 * name for types 1 to 4, loads it by reflection and builds it through its no-argument constructor,
 * returning a plain Object that callers cast to the interface they expect. The factory is a lazily
 * built singleton reached through getInstance.
 */
package com.lanlevio.platfrom.core.plugin;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class YZXPluginFactory {

	private static YZXPluginFactory instance;
	private Map<Integer, String> supportedPlugins = new HashMap<Integer, String>();


	public static YZXPluginFactory getInstance() {
		if(instance == null){
			instance = new YZXPluginFactory();
		}
		return instance;
	}

	private String getPluginName(int pluginId){
		return (supportedPlugins.containsKey(pluginId)) ? supportedPlugins.get(pluginId) : null;
	}

	/**
	 * 1: user, 2: pay, 3: ad, 4: oaid. 创建失败或类型未知时返回null
	 */
	public Object factoryCreated(int type){
		Class<?> cls = null;
		try{
			if(type == 1){
				cls = Class.forName("com.lanlevio.game.ChannelGameUser");
			}else if(type == 2){
				cls = Class.forName("com.lanlevio.game.ChannelGamePay");
			}else if(type == 3){
				cls = Class.forName("com.lanlevio.game.ChannelAd");
			}else if(type == 4){
				cls = Class.forName("com.lanlevio.game.ChannelOaid");
			}else{
				// Unknown types throw here inside the try, so they end in the catch path and yield
				// null.
				throw new NullPointerException("渠道接入工具类路径/命名错误");
			}
			Log.d("", "factoryCreated: "+cls.getSimpleName());
			// The loaded class must declare an accessible no-argument constructor.
			return cls.getDeclaredConstructor().newInstance();
		}catch (Exception e){
			// retry once; fails with null when the class was not found
			try{
				return cls.getDeclaredConstructor().newInstance();
			}catch (Exception e1){
				return null;
			}
		}
	}
}
