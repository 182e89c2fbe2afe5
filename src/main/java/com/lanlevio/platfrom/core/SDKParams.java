/*
 * Holds string key/value configuration and reads it back as typed values. Every typed getter goes
 * through getString and parses with the matching wrapper parser, so an absent key yields null
 * rather than a default. Values are stored only as strings, and put is the single write path,
 * which the copying constructor also uses.
 */
package com.lanlevio.platfrom.core;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {

    /**
     * A HashMap, so keys have no order and a later put for the same key replaces the earlier
     * value.
     */
    private Map<String, String> configs;

    public SDKParams(Map<String, String> params){
        // Runs the no-arg constructor first so configs exists before any put; a null map leaves
        // the object empty.
        this();
        if(params == null){
            return;
        }
        for(String key : params.keySet()){
            this.put(key, params.get(key));
        }
    }

    public SDKParams(){
        configs = new HashMap<String, String>();
    }



    public boolean contains(String key){
        return configs.containsKey(key);
    }

    public Boolean getBoolean(String key){
        String value = getString(key);
        if(value==null){
            return null;
        }
        // parseBoolean gives true only for "true" in any letter case; "yes" or "1" give false, not
        // null.
        return Boolean.parseBoolean(value);
    }

    public Byte getByte(String key){
        String value = getString(key);
        if(value==null){
            return null;
        }
        // Malformed text or a value outside the type's range throws NumberFormatException, e.g.
        // "128" fails for Byte; the same holds for the other numeric getters.
        return Byte.parseByte(value);
    }



    public Double getDouble(String key){
        String value = getString(key);
        if(value==null){
            return null;
        }
        return Double.parseDouble(value);
    }



    public Float getFloat(String key){
        String value = getString(key);
        if(value==null){
            return null;
        }
        return Float.parseFloat(value);
    }



    public Integer getInt(String key){
        String value = getString(key);
        return value == null ? null : Integer.parseInt(value);
    }



    public Long getLong(String key){
        String value = getString(key);
        if(value==null){
            return null;
        }
        return Long.parseLong(value);
    }



    public Short getShort(String key){
        String value = getString(key);
        if(value==null){
            return null;
        }
        return Short.parseShort(value);
    }



    public String getString(String key){
        // A key stored with a null value also returns null, so callers cannot tell it from a
        // missing key here; contains makes that distinction.
        if(configs.containsKey(key)){
            return configs.get(key);
        } 
        return null;
    }

    public void put(String key, String value){
        configs.put(key, value);
    }
    
    @Override
    public String toString(){
        StringBuilder result = new StringBuilder();
        // Emits one key=value line per entry, each ending in a newline, in HashMap iteration
        // order.
        for(String key : configs.keySet()){
            result.append(key)
                  .append("=")
                  .append(configs.get(key))
                  .append("\n");
        }
        
        return result.toString();
    }
}
