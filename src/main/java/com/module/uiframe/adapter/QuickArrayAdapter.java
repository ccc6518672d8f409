/*
 * Adapts a fixed array to a RecyclerView: subclasses give a layout id per view type and fill each
 * row in bind, while the base class inflates rows, wires clicks and reports the array length as
 * the item count. Each bind stores the row's position as a tag on its view, and the shared click
 * handler reads that tag back to find the array element for the listener. The nested holder caches
 * child views by id, so repeated binds skip findViewById.
 */
package com.module.uiframe.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.module.uiframe.R;

public abstract class QuickArrayAdapter<T> extends RecyclerView.Adapter<QuickArrayAdapter.VH> implements View.OnClickListener {

    public T[] datas;



    public QuickArrayAdapter(T[] datas) {
        this.datas = datas;

    }

    public void setDatas(T[] datas)
    {
        this.datas = datas;
        notifyDataSetChanged();
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = VH.get(parent, getLayoutId(viewType));
        // The adapter itself listens to every row, so one onClick serves all holders and tells
        // rows apart only by the position tag set at bind time.
        holder.convertView.setOnClickListener(this);

        return holder;
    }
    /**
     * @param holder vh
     * @param datas datas
     * @param position pos
     */
    public abstract void bind(VH holder, T[] datas, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bind(holder, datas, position);
        // This is refreshed on every bind because holders are reused; a row moved from index 3 to
        // 10 would otherwise still report 3.
        holder.convertView.setTag(R.id._position, position);

    }
    /**
     * get view layout id
     * @param viewType viewType
     * @return res id returned in subclass.
     */
    public abstract int getLayoutId(int viewType);


    @Override
    public int getItemCount() {
        return datas.length;
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            int postion = (int) v.getTag(R.id._position);
            onItemClickListener.onItemClick(v, postion, datas[postion]);
        }
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T data);

    }
    /**
     * QuickAdapter's ViewHolder, caching the looked-up child views.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public View convertView;
        public SparseArray<View> views;
        public VH(View view) {
            super(view);
            this.convertView = view;

            views = new SparseArray<>();
        }

        public static VH get( ViewGroup parent, int layoutId) {

            // Passing false for attachToRoot uses the parent only for layout params, because
            // RecyclerView attaches the row itself.
            View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

            VH holder = new VH(convertView);


            return holder;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);
            // A miss is looked up once and then stored for later calls; an id missing from the
            // layout stores null, so it is searched again each time.
            if (view == null) {
                //if the view isn't cached yet.
                view = convertView.findViewById(viewId);
                views.put(viewId, view);

            }
            return (V) view;
        }



        public TextView setText(int viewId, String text) {
            TextView view = getView(viewId);
            view.setText(text);
            return view;
        }

        public ImageView setImage(int viewId, int drawableId) {
            ImageView view = getView(viewId);
            view.setImageResource(drawableId);
            return view;
        }

        public ImageView setImage(int viewId, Bitmap bitmap) {
            ImageView view = getView(viewId);
            view.setImageBitmap(bitmap);
            return view;
        }
    }
}
