/*
 * Bottom dialog that shows the user's current province and city as a text label. show stores the
 * title, opens the dialog and calls setLocation. setLocation turns a stored location into the
 * label by reverse geocoding; otherwise it starts a fresh location request, asking for
 * fine-location permission first when needed. The current-location row and the reset row each hand
 * the label text to the matching callback method and close the dialog.
 */
package com.android.ralrorex.sevenle.dialog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.utils.LocationUtils;
import com.module.tools.util.ToastUtil;

import java.io.IOException;
import java.util.List;

public class CityChoiceDialog extends FullScreenDialog implements View.OnClickListener {
    TextView tv_current_location;
    String title;

    public CityChoiceDialog(@NonNull Context context) {
        super(context);
    }

    public CityChoiceDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CityChoiceDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setCallback(CityChoiceDialogCallback callback) {
        this.callback = callback;
    }

    CityChoiceDialogCallback callback;

    @Override
    public void initViews(View view) {

        setCanceledOnTouchOutside(true);

        findViewById(R.id.ll_current_location).setOnClickListener(this);
        findViewById(R.id.ll_reset_location).setOnClickListener(this);

        tv_current_location = find_view(R.id.tv_current_location);
    }

    public void show(String title) {
        this.title = title;
        super.show();
        setLocation();
    }

    private void setLocation() {
        // A null location, or a latitude of exactly 0, counts as no fix and goes to the request
        // branch below.
        Location location = LocationUtils.getInstance(activity).showLocation();
        if (location != null && location.getLatitude() != 0) {
            Geocoder gcd = new Geocoder(activity);
            List<Address> addresses = null;
            try {
                // Asks for at most one address. An IOException is only logged, which leaves
                // addresses null, so the label keeps its previous text.
                addresses = gcd.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                // Each result overwrites the label, so with several results the last one wins.
                // With the limit of 1 there is at most one result.
                for (int i = 0; i < addresses.size(); i++) {
                    Address address = addresses.get(i);
                    String city = address.getAdminArea();
                    String city2 = address.getLocality();
                    // When the province and the locality are equal, the locality is dropped to
                    // avoid doubling the name. For example, "X" and "X" gives "X", not "XX". A
                    // missing province or locality is left out of the label.
                    if (TextUtils.isEmpty(city2) || TextUtils.equals(city, city2)) {
                        city2 = "";
                    }
                    // With no province, only the locality (or an empty string) is shown.
                    tv_current_location.setText(TextUtils.isEmpty(city) ? city2 : city + city2);
                }
            }
        } else {
            // This branch only starts a location request and does not update the label. The label
            // is set only when a later setLocation call finds a stored fix.
            if (LocationUtils.isLocServiceEnable(getContext())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkSelfPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                        // When permission is already granted, this requests a location directly
                        // and returns. Only the denied and pre-M paths fall through below.
                        LocationUtils.getInstance(getContext()).getLocation();
                        return;
                    } else if (checkSelfPermission == PackageManager.PERMISSION_DENIED) {
                        // Uses request code 1 with the single fine-location permission, and the
                        // result is delivered to the hosting activity. After asking, the code
                        // still falls through to getLocation below.
                        ActivityCompat.requestPermissions(getActivity(), mPermission, 1);
                    }
                }
                LocationUtils.getInstance(activity).getLocation();
            } else {
                // Location services are off, so this shows only a toast and makes no request.
                ToastUtil.show(getContext().getString(R.string.location_open_tip));
            }
        }
    }

    /**
     * Only fine location is requested, and index 0 is the entry setLocation checks.
     */
    private String[] mPermission = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public int getLayoutResourceId() {
        return R.layout.city_choice_dialog;
    }

    @Override
    public void onClick(View v) {
        // Both rows pass the current label text, which may be empty if no fix was resolved. Both
        // rows dismiss even when no callback is set.
        switch (v.getId()) {
            case R.id.ll_current_location:
                if (callback != null) {
                    callback.currentLocation(tv_current_location.getText().toString());
                }
                dismiss();
                break;
            case R.id.ll_reset_location:
                if (callback != null) {
                    callback.resetLocation(tv_current_location.getText().toString());
                }
                dismiss();
                break;
        }
    }

    /**
     * 回调
     */
    public interface CityChoiceDialogCallback {

        void currentLocation(String location);

        void resetLocation(String location);
    }
}
