/*
 * Inflates a weather layout and writes the given strings into its city, description and
 * temperature text fields, one setter per field.
 */
package com.kevin.qjzh.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kevin.qjzh.smart.R;

public class WeatherView extends LinearLayout {

    private TextView locationCityTxt;
    private TextView descriptTxt;
    private TextView temperatureTxt;
    private Context context;

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WeatherView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.weather_view, this);
        locationCityTxt = (TextView) this.findViewById(R.id.locationCityTxt);
        descriptTxt = (TextView) this.findViewById(R.id.weatherTxt);
        temperatureTxt = (TextView) this.findViewById(R.id.temperatureTxt);
    }

    public void setLocationCityTxt(String city) {
        locationCityTxt.setText(city);
    }

    public void setDescriptTxt(String descrip) {
        descriptTxt.setText(descrip);
    }

    public void setTemperatureTxt(String temperature) {
        // Joining with "" turns a null argument into the text "null" before setText.
        temperatureTxt.setText("" + temperature);
    }

}
