/*
 * Supplies fixed catalogs for a room's emoji panel and sound-effect panel. Each call builds a
 * fresh list, so callers may reorder or edit it without affecting later calls. Names come from
 * string resources through the given Context, which must not be null, so the text follows the
 * device language. Images are drawable or mipmap resource ids.
 */
package com.android.ralrorex.sevenle.tool.room;

import android.content.Context;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.RoomEffectBean;
import com.android.ralrorex.sevenle.network.bean.RoomEnjoyBean;

import java.util.ArrayList;
import java.util.List;

public class RoomFaceManager {

  /**
   * Matches the fifteen entries built in getEnjoyData; keep the two in step when adding or
   * removing a face.
   */
  public static final int FACE_COUNT = 15;


  /**
   * 获取表情数据
   */
  public static List<RoomEnjoyBean> getEnjoyData(Context context) {
    // Each entry pairs a key string, a localized name and a drawable id, and the list order is the
    // order of the add calls below.
    List<RoomEnjoyBean> mDatas = new ArrayList<>();

    // The first three keys end in words rather than numbers. Every key is identical to its
    // drawable's resource name.
    RoomEnjoyBean emotion1 = new RoomEnjoyBean();
    emotion1.setEnjoy("es_face_bao");
    emotion1.setName(context.getString(R.string.room_face_bao));
    emotion1.setResourceId(R.drawable.es_face_bao);
    mDatas.add(emotion1);
    RoomEnjoyBean emotion2 = new RoomEnjoyBean();
    emotion2.setEnjoy("es_face_shai");
    emotion2.setName(context.getString(R.string.room_face_tou));
    emotion2.setResourceId(R.drawable.es_face_shai);
    mDatas.add(emotion2);
    RoomEnjoyBean emotion3 = new RoomEnjoyBean();
    emotion3.setEnjoy("es_face_yao");
    emotion3.setName(context.getString(R.string.room_face_yao));
    emotion3.setResourceId(R.drawable.es_face_yao);
    mDatas.add(emotion3);
    RoomEnjoyBean emotion4 = new RoomEnjoyBean();
    emotion4.setEnjoy("es_face_1");
    emotion4.setName(context.getString(R.string.room_effect_smile));
    emotion4.setResourceId(R.drawable.es_face_1);
    mDatas.add(emotion4);
    // From this entry on, the resource id is set before the name; the order of the setters makes
    // no difference to the result.
    RoomEnjoyBean emotion5 = new RoomEnjoyBean();
    emotion5.setEnjoy("es_face_2");
    emotion5.setResourceId(R.drawable.es_face_2);
    emotion5.setName(context.getString(R.string.room_face_huai));
    mDatas.add(emotion5);
    RoomEnjoyBean emotion6 = new RoomEnjoyBean();
    emotion6.setEnjoy("es_face_3");
    emotion6.setResourceId(R.drawable.es_face_3);
    emotion6.setName(context.getString(R.string.room_face_wu));
    mDatas.add(emotion6);
    RoomEnjoyBean emotion7 = new RoomEnjoyBean();
    emotion7.setEnjoy("es_face_4");
    emotion7.setResourceId(R.drawable.es_face_4);
    emotion7.setName(context.getString(R.string.room_face_ca));
    mDatas.add(emotion7);
    RoomEnjoyBean emotion8 = new RoomEnjoyBean();
    emotion8.setEnjoy("es_face_5");
    emotion8.setResourceId(R.drawable.es_face_5);
    emotion8.setName(context.getString(R.string.room_face_ai));
    mDatas.add(emotion8);
    RoomEnjoyBean emotion9 = new RoomEnjoyBean();
    emotion9.setEnjoy("es_face_6");
    emotion9.setResourceId(R.drawable.es_face_6);
    emotion9.setName(context.getString(R.string.room_face_bai));
    mDatas.add(emotion9);
    RoomEnjoyBean emotion10 = new RoomEnjoyBean();
    emotion10.setEnjoy("es_face_7");
    emotion10.setResourceId(R.drawable.es_face_7);
    emotion10.setName(context.getString(R.string.room_face_gu));
    mDatas.add(emotion10);
    RoomEnjoyBean emotion11 = new RoomEnjoyBean();
    emotion11.setEnjoy("es_face_8");
    emotion11.setResourceId(R.drawable.es_face_8);
    emotion11.setName(context.getString(R.string.room_face_yong));
    mDatas.add(emotion11);
    RoomEnjoyBean emotion12 = new RoomEnjoyBean();
    emotion12.setEnjoy("es_face_9");
    emotion12.setResourceId(R.drawable.es_face_9);
    emotion12.setName(context.getString(R.string.room_face_ku));
    mDatas.add(emotion12);
    RoomEnjoyBean emotion13 = new RoomEnjoyBean();
    emotion13.setEnjoy("es_face_10");
    emotion13.setResourceId(R.drawable.es_face_10);
    emotion13.setName(context.getString(R.string.room_face_angry));
    mDatas.add(emotion13);
    RoomEnjoyBean emotion14 = new RoomEnjoyBean();
    emotion14.setEnjoy("es_face_11");
    emotion14.setResourceId(R.drawable.es_face_11);
    emotion14.setName(context.getString(R.string.room_face_bi));
    mDatas.add(emotion14);
    // The fifteenth and last entry; its key es_face_12 closes the numbered run that began at
    // es_face_1.
    RoomEnjoyBean emotion15 = new RoomEnjoyBean();
    emotion15.setEnjoy("es_face_12");
    emotion15.setResourceId(R.drawable.es_face_12);
    emotion15.setName(context.getString(R.string.room_face_prise));
    mDatas.add(emotion15);
    return mDatas;
  }

  /**
   * 获取音效数据
   */
  public static List<RoomEffectBean> getEffectData(Context context) {
    // Four entries, each holding a mipmap image, a localized name and an audio file name.
    List<RoomEffectBean> mDatas = new ArrayList<>();

    RoomEffectBean effectBean1 = new RoomEffectBean();
    effectBean1.setImage(R.mipmap.ic_room_effect_smile);
    effectBean1.setName(context.getString(R.string.room_effect_smile));
    // Only a bare file name is stored, with no directory, so whoever plays it has to resolve where
    // the file lives.
    effectBean1.setEffect("es_effect_1.mp3");
    mDatas.add(effectBean1);

    RoomEffectBean effectBean2 = new RoomEffectBean();
    effectBean2.setImage(R.mipmap.ic_room_effect_qihong);
    effectBean2.setName(context.getString(R.string.room_effect_qihong));
    effectBean2.setEffect("es_effect_2.mp3");
    mDatas.add(effectBean2);

    RoomEffectBean effectBean3 = new RoomEffectBean();
    effectBean3.setImage(R.mipmap.ic_room_effect_handclap);
    effectBean3.setName(context.getString(R.string.room_effect_handclap));
    effectBean3.setEffect("es_effect_3.mp3");
    mDatas.add(effectBean3);

    // Adding an effect means adding another block like this one, each with its own image, string
    // and mp3 name.
    RoomEffectBean effectBean4 = new RoomEffectBean();
    effectBean4.setImage(R.mipmap.ic_room_effect_crow);
    effectBean4.setName(context.getString(R.string.room_effect_crow));
    effectBean4.setEffect("es_effect_4.mp3");
    mDatas.add(effectBean4);

    // Returns the four effects in the order they were added, with es_effect_1.mp3 first.
    return mDatas;
  }
}
