package com.module.uiframe.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.module.uiframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * quick list adapter is a tool to handle query list from the model.
 */
public abstract class QuickListAdapter<T> extends RecyclerView.Adapter<QuickListAdapter.VH> implements View.OnClickListener {

    /**
     * data
     */
    public List<T> datas;
    public AppCompatActivity activity;

    public QuickListAdapter(AppCompatActivity activity) {
        this.activity = activity;
        this.datas = new ArrayList<>();

    }

    public QuickListAdapter(AppCompatActivity activity, List<T> datas) {

        this.activity = activity;
        this.datas = datas;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * set datas to adapter. if the current data is not empty,is will be cleard.
     * @param datas datas.
     */
    public void setDatas(List<T> datas) {
        //don't update.
        if (datas == null) return;

        // The lock guards only the clear and addAll; other methods touch datas without it.
        synchronized (this) {
            // Copies into the current list rather than replacing it, so a list passed to the
            // constructor is itself changed.
            if (this.datas != datas) {
                this.datas.clear();
                this.datas.addAll(datas);
            }

        }
        notifyDataSetChanged();
    }

    public void addData(T t) {
        // The old size is the index of the new item, e.g. size 3 means the item is inserted at
        // index 3.
        int postion = datas.size();
        datas.add(t);
        notifyItemInserted(postion);
    }


    public void addDatas(List<T> datas) {
        // Items are appended from the old end, e.g. 4 items added to a list of 5 occupy indexes 5
        // to 8.
        int postion = this.datas.size();
        this.datas.addAll(datas);
        notifyItemRangeInserted(postion, datas.size());
        notifyItemRangeChanged(postion, datas.size());
    }

    public void removeData(T t) {
        // indexOf uses equals and takes the first match, so with duplicates only the first is
        // removed.
        int index = datas.indexOf(t);
        if (index < 0) return;

        datas.remove(index);
        notifyItemRemoved(index);
    }


    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = VH.get(parent, getLayoutId(viewType));

        // Runs once per created holder, before any bind, so one-time view setup belongs there
        // rather than in bind.
        doInitCustomerViews(holder);

        holder.convertView.setOnClickListener(this);

        return holder;
    }


    /**
     * extra to implement to instantiate the custom views on VH.
     *
     * @param holder
     */
    public abstract void doInitCustomerViews(VH holder);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        // The super call forwards to the two-argument onBindViewHolder, so payloads are ignored
        // and a full bind happens.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * extra to implement how to manipulate the views on VH.
     *
     * @param holder vh
     * @param datas datas
     * @param position pos
     */
    public abstract void bind(VH holder, List<T> datas, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bind(holder, datas, position);
        // The position is stored on the row view as a fallback for onClick; it is refreshed on
        // every bind because holders are reused.
        holder.convertView.setTag(R.id._position, position);

    }

    /**
     * extra to get the list item's(list的每个item) view layout id
     *
     * @param viewType viewType
     * @return res id returned in subclass.
     */
    public abstract int getLayoutId(int viewType);


    @Override
    public int getItemCount() {
        int postion = 0;
        try {


            // A null list counts as zero rows, and any exception while sizing also returns 0.
            return datas != null ? datas.size() : postion;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return postion;
    }

    @Override
    public void onClick(View v) {
        try {
            if (onItemClickListener != null) {
                // Any error here, such as a missing tag or a stale index, is printed and the click
                // is dropped.
                int postion = v.getParent() instanceof RecyclerView
                        ? ((RecyclerView) v.getParent()).getChildAdapterPosition(v)
                        : (int) v.getTag(R.id._position);
                onItemClickListener.onItemClick(v, postion, datas.get(postion));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListener = listener;
    }

    /**
     * item click event
     *
     * @param <T>
     */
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

       public static VH get(ViewGroup parent, int layoutId) {


            View convertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);



            return new VH(convertView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int viewId) {
            View view = views.get(viewId);

            if (view == null) {
                //if the view isn't cached yet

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

        public ImageView setImage(int viewId, Bitmap bitmap) {
            ImageView view = getView(viewId);
            view.setImageBitmap(bitmap);
            return view;
        }


        public ImageView setBackgroundResource(int viewId, int res) {
            ImageView view = getView(viewId);
            view.setBackgroundResource(res);

            return view;
        }

        public CheckBox setChecked(int viewId, boolean isChecked) {
            CheckBox view = getView(viewId);
            view.setChecked(isChecked);
            return view;
        }


    }


}
