package com.module.uiframe.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.module.mvpframe.model.loader.BaseLoader;
import com.module.tools.util.StringUtil;
import com.module.uiframe.presenter.IPresenterProgress;

import java.util.HashMap;

public abstract class ProgressLoader<DATATYPE,P extends IPresenterProgress> extends BaseLoader<DATATYPE,P> {
    public ProgressLoader(Context context, P presenter) {
        super(context, presenter);
    }

    public ProgressLoader(Context context, P presenter, boolean cacheResult) {
        super(context, presenter, cacheResult);
    }

    /**
     * copy the bundle's values into a string form map.
     * @param bundle bundle
     * @return a hashmap that have set all the params.
     */
    public HashMap<String,String> get_form_by_bundle(Bundle bundle){




        HashMap<String,String>  map =new HashMap<String, String>();


        // Every value is read as a string, so a key holding a non-string value maps to null.
        for(String key: bundle.keySet()){
            map.put(key,bundle.getString(key));

        }
        return map;
    }


    /**
     * get string from the {@link StringUtil}
     * @param id res id
     * @return the string
     */
    public String get_str(int id){
        // Delegates to StringUtil, so it works without this loader's own context.
        return StringUtil.getString(id);
    }
}
