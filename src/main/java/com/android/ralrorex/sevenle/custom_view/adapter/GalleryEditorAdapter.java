/*
 * Backs a gallery editor grid with a list of BackgroundImage entries followed by up to three
 * action tiles for adding a photo, a room and a user. getItemCount appends the tiles,
 * getItemViewType picks a type by position relative to the data size, getLayoutId maps that type
 * to a layout, and bind either loads an image with a delete button or wires a tile's click. Every
 * click goes to onClick, which calls the GalleryEditor's presenter or removes an entry and asks
 * the editor to resize.
 */
package com.android.ralrorex.sevenle.custom_view.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.gallery_editor.GalleryEditor;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.BackgroundImage;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GalleryEditorAdapter extends QuickListAdapter<BackgroundImage> {
	public static final int TYPE_PHOTO = 0;
	public static final int TYPE_ADD_PHOTO = 1;
	public static final int TYPE_ADD_ROOM = 2;
	public static final int TYPE_ADD_USER = 3;

	/**
	 * Supplies the activity for image loading and the presenter that tile clicks call; deletions
	 * also call its resize.
	 */
	public GalleryEditor galleryEditor;

	public GalleryEditorAdapter(AppCompatActivity activity, GalleryEditor galleryEditor, List<BackgroundImage> datas) {
		super(activity, datas);
		this.galleryEditor = galleryEditor;
	}

	HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	@Override
	public void doInitCustomerViews(VH vh) {
		
	}
	
	@Override
	public int getLayoutId(int i) {
		// Takes type codes from getItemViewType; TYPE_PHOTO and any unlisted code fall through to
		// the plain gallery item layout.
		switch (i) {
		case TYPE_ADD_PHOTO:
			return R.layout.gallery_item_add_photo;
		case TYPE_ADD_ROOM:
			return R.layout.gallery_item_add_room;
		case TYPE_ADD_USER:
			return R.layout.gallery_item_add_user;
		}
		return R.layout.gallery_item;
	}
	
	private BackgroundImage image;

	@Override
	public void addData(BackgroundImage bg) {
		this.image = bg;
		if (bg != null) {
			datas.add(bg);
			// pos is set after the add, so it is one-based: with two entries already present, the
			// new one gets pos 3. Null input adds nothing and triggers no refresh.
			image.pos = datas.size();
			notifyDataSetChanged();
		}
	}

	public List<BackgroundImage> getDatas() {
		// When the list is null a fresh empty list is returned, so adding to it does not change
		// the adapter.
		return datas == null ? new ArrayList<BackgroundImage>() : datas;
	}

	@Override
	public void bind(final VH vh, List<BackgroundImage> bg, final int p) {
		// Positions inside the data list are images; positions past its end are the action tiles
		// chosen by getItemViewType.
		if (p < bg.size()) {
			final BackgroundImage image = bg.get(p);
			ImageView wall = (ImageView) vh.getView(R.id.image);
			ImageView type = (ImageView) vh.getView(R.id.iv_type);
			ImageLoad.loadImage(galleryEditor.getActivity_(), image.bgImgUrl, wall);
			// hrefType 0 hides the type badge, while 1 and 2 show the same drawable; other values
			// leave the badge visibility as the view already had it.
			if (image.hrefType == 0) {
				type.setVisibility(View.GONE);
			} else if (image.hrefType == 2) {
				type.setVisibility(View.VISIBLE);
				type.setImageResource(R.drawable.chico_default_image);
			} else if (image.hrefType == 1) {
				type.setVisibility(View.VISIBLE);
				type.setImageResource(R.drawable.chico_default_image);
			}
			vh.getView(R.id.delete).setVisibility(View.VISIBLE);
			vh.getView(R.id.delete).setOnClickListener(this);
			// The position tag is how the shared onClick knows which entry to remove.
			vh.getView(R.id.delete).setTag(R.id.position, p);
		} else {
			int t = getItemViewType(p);
			switch (t) {
			case TYPE_ADD_PHOTO:
				vh.convertView.findViewById(R.id.add_photo).setOnClickListener(this);
				break;
			case TYPE_ADD_ROOM:
				vh.convertView.findViewById(R.id.add_room).setOnClickListener(this);
				break;
			case TYPE_ADD_USER:
				vh.convertView.findViewById(R.id.add_user).setOnClickListener(this);
				break;
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// With 4 images, positions 4, 5 and 6 become the add-photo, add-room and add-user tiles;
		// every other position is a photo.
		final int wallpaper = datas.size();
		if (position == wallpaper) {
			return TYPE_ADD_PHOTO;
		}
		if (position == wallpaper + 1) {
			return TYPE_ADD_ROOM;
		}
		if (position == wallpaper + 2) {
			return TYPE_ADD_USER;
		}
		return TYPE_PHOTO;
	}

	@Override
	public int getItemCount() {
		final int count = super.getItemCount();
		// Three tile slots are added only while the base count is under 27, so a count of 5
		// reports 8 and a count of 27 reports 27 with no add tiles.
		return count < 27 ? count + 3 : count;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_photo:
			galleryEditor.getPresenter().selectPicture();
			break;
		case R.id.add_room:
			galleryEditor.getPresenter().selectRoom();
			break;
		case R.id.add_user:
			galleryEditor.getPresenter().selectUser();
			break;
		case R.id.delete:
			int position = (int) v.getTag(R.id.position);
			// A tag set before earlier deletions can exceed the current list, so out-of-range
			// positions are ignored rather than removed.
			if (position > datas.size() - 1) {
				break;
			}
			datas.remove(position);
			notifyDataSetChanged();
			// Called after the refresh so the editor can adjust to the shorter list.
			galleryEditor.resize();
			break;
		}
	}
}
