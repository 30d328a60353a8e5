/*
 * Registers this object for orientation, accelerometer, linear acceleration and light readings at
 * the normal delay. Each reading is logged as labelled text under the "sensor" tag.
 * onSensorChanged builds the message by sensor type: three-value sensors get one line per axis,
 * and single-value sensors get a single line. The caller must pair registerAll with unregisterAll,
 * because the manager keeps delivering events to this listener until it is unregistered.
 */
package com.obvinix.library.manage;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

public class SensorHelper implements SensorEventListener {

    /**
     * Package-private; it is obtained once from the context and used for both registering and
     * unregistering.
     */
    SensorManager sensorManager;

    public SensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void registerAll() {
        // Each sensor is looked up and registered on its own, all at the normal delay rate.
        Sensor orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(this, orientation, SensorManager.SENSOR_DELAY_NORMAL);

        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);

        Sensor linearAcceleration = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        sensorManager.registerListener(this, linearAcceleration, SensorManager.SENSOR_DELAY_NORMAL);

        Sensor light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(this, light, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterAll() {
        // One call removes this listener from every sensor it was registered with.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The layout of the values array depends on the sensor type, and each case below reads it
        // by index.
        float[] values = event.values;
        StringBuilder builder = null;
        //event.values[0]存放原始数据，对数据进行有效处理
        switch (event.sensor.getType()) {
            // Orientation reports azimuth at index 0, pitch at 1 and roll at 2. The labels here
            // call index 1 the X angle, index 2 the Y angle and index 0 the Z angle.
            case Sensor.TYPE_ORIENTATION: //方向传感器
                builder = new StringBuilder();
                builder.append("绕X轴转过的角度为:" + values[1]);
                builder.append("\n绕Y轴转过的角度为:" + values[2]);
                builder.append("\n绕Z轴转过的角度为:" + values[0]);
                break;
            case Sensor.TYPE_GYROSCOPE:  //陀螺仪
                builder = new StringBuilder();
                builder.append("绕X轴转过的角速度为:" + values[0]);
                builder.append("\n绕Y轴转过的角速度为:" + values[1]);
                builder.append("\n绕Z轴转过的角速度为:" + values[2]);
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:    //地磁传感器
                builder = new StringBuilder();
                builder.append("X方向上的磁场强度为:" + values[0]);
                builder.append("\nY方向上的磁场强度为:" + values[1]);
                builder.append("\nZ方向上的磁场强度为:" + values[2]);
                break;
            // Accelerometer values include gravity, while the linear acceleration case below
            // reports acceleration with gravity removed.
            case Sensor.TYPE_ACCELEROMETER: //加速度传感器
                builder = new StringBuilder();
                builder.append("X方向上的加速度为:" + values[0]);
                builder.append("\nY方向上的加速度为:" + values[1]);
                builder.append("\nZ方向上的加速度为:" + values[2]);
                break;
            case Sensor.TYPE_LINEAR_ACCELERATION: //加速度修正
                builder = new StringBuilder();
                builder.append("X轴方向上的线性加速度为:" + values[0]);
                builder.append("\nY轴方向上的线性加速度为:" + values[1]);
                builder.append("\nZ轴方向上的线性加速度为:" + values[2]);
                break;
            case Sensor.TYPE_GRAVITY:   //重力
                builder = new StringBuilder();
                builder.append("X轴方向上的重力为:" + values[0]);
                builder.append("\nY轴方向上的重力为:" + values[1]);
                builder.append("\nZ轴方向上的重力为:" + values[2]);
                break;
            // The platform reports pressure in hPa as a single value.
            case Sensor.TYPE_PRESSURE: //压力传感器
                builder = new StringBuilder();
                builder.append("当前压力为:" + values[0]);
                break;
            // Light intensity arrives as one value in lux.
            case Sensor.TYPE_LIGHT: //光电传感器
                builder = new StringBuilder();
                builder.append("当前光的强度为:" + values[0]);
                break;
            // Ambient temperature arrives as one value in degrees Celsius.
            case Sensor.TYPE_AMBIENT_TEMPERATURE:   //温度传感器
                builder = new StringBuilder();
                builder.append("当前温度为:" + values[0]);
                break;
        }
        Log.e("sensor", builder.toString());
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
