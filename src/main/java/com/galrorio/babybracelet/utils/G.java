/*
 * Process-wide static state: display unit, alarm switches, connection flag, current reading and
 * battery, and four temperature thresholds. The helpers read that state. All of them except
 * getRealTemStr add TemDeviation to a raw reading. They format to one decimal, convert to
 * Fahrenheit when TemperatureModel is not 0, sort a reading into states 0 to 4, or map it to a
 * position from 0 to 180.
 */
package com.galrorio.babybracelet.utils;

import java.text.DecimalFormat;

public class G {
    /** 是否是摄氏度 0是摄氏度 1是华氏度*/
    public static int TemperatureModel = 0;
    /**是否开启体温告警声 0关 1开*/
    public static int MaxTemperatureTip = 1;
    /**蓝牙是否断开连接 0 断开链接  1 已连接*/
    public static int BLEDISCONNECT = 0;
    /**是否提示音提示最高体温**/
    public static  int MaxTemperatureVoice=1;
    /**是否震动告警 0开 1关*/
    public static  int MaxTemperatureVibration=1;
    /**当前体温等级*/
    public static  int  CurState=-1;
    /**是否需要语音提醒和震动0 要，1不要*/
    public static  int tip_state=0;
    /**体温偏差**/
    public static float TemDeviation=0.0f;
    /** 当前体温**/
    public static double CurTemperature=0;
    /** 当前电量**/
    public static double CurPower=100;

    public static String screenshot="";

    /**
     * 是否开启调试模式
     */
    public static  boolean isDebugModel=true;

	/**设置最高体温等级*/
	public static double[] MaxTemperature ={37.5,38.1,39.1,40.1};
	/**
	 * Overwritten on every getDegrees call with MaxTemperature[0]-2 and MaxTemperature[3]+2, so
	 * these starting values last only until the first call.
	 */
	private static double low=35.0;
	private static double high=42.0;
	public static final DecimalFormat df = new DecimalFormat( "0.0");
    /**
     * Returns the corrected reading as a number rounded through df. For example, 37.0 with
     * TemDeviation 0.3 gives 37.3 in Celsius, or 99.1 in Fahrenheit (32+1.8*37.3 = 99.14).
     */
    public static double getFtem(double tem){
		tem=tem+TemDeviation;
		if(TemperatureModel==0){
			return Double.parseDouble(df.format(tem));
		}else{
			tem=32+1.8*tem;
			return Double.parseDouble(df.format(tem));
		}
	}
    //体温根据单位转换
	public static String getFtemStr(double tem){
		tem=tem+TemDeviation;
		if(TemperatureModel == 0){
			return df.format(tem) + "℃";
		}else{
			tem=32+1.8*tem;
			return df.format(tem) + "℉";
		}
	}
    //体温根据单位转换
    public static String getRealTemStr(double tem){
        if(TemperatureModel == 0){
            return df.format(tem) + "℃";
        }else{
            tem=32+1.8*tem;
            return df.format(tem) + "℉";
        }
    }
	/**
	 * The bands are half-open and rely on MaxTemperature being ascending. With the defaults, 38.5
	 * falls in [38.1, 39.1) and gives 2, while exactly 37.5 already gives 1.
	 */
	public static int getState(double tem){
		tem=tem+TemDeviation;
		if(tem <MaxTemperature[0]){
			return 0;//偏低
		}else if(tem >=MaxTemperature[0] && tem<MaxTemperature[1]){
			return 1;//正常
		}else if(tem>=MaxTemperature[1] && tem<MaxTemperature[2]){
			return 2;//偏高
		}else if(tem>=MaxTemperature[2] && tem<MaxTemperature[3]){
			return 3;//高烧
		}else{
			return 4;//危险
		}
	}
	/**
	 * Maps a reading piecewise-linearly onto 0 to 180, with each band owning a fixed slice of 45,
	 * 30, 35, 35 and 35. With the defaults, 38.5 gives 75 + (0.4/1.0)*35 = 89. Readings below 35.5
	 * clamp to 0 and readings above 42.1 clamp to 180.
	 */
	public static double getDegrees(double tem){
		low=MaxTemperature[0]-2.0;
		high=MaxTemperature[3]+2.0;
		tem=tem+TemDeviation;
		if(tem <low){
			tem=low;
		}
		if(tem>high){
			tem=high;
		}
		if(tem <MaxTemperature[0]){
			return ((tem-low)/(MaxTemperature[0]-low))*45.0d;//0-45:偏低
		}else if(tem >=MaxTemperature[0] && tem<MaxTemperature[1]){
			return 45+((tem-MaxTemperature[0])/(MaxTemperature[1]-MaxTemperature[0]))*30.0d; //45-75:正常
		}else if(tem>=MaxTemperature[1] && tem<MaxTemperature[2]){
			return 75+((tem-MaxTemperature[1])/(MaxTemperature[2]-MaxTemperature[1]))*35.0d; //75-110:偏高
		}else if(tem>=MaxTemperature[2] && tem<MaxTemperature[3]){
			return 110+((tem-MaxTemperature[2])/(MaxTemperature[3]-MaxTemperature[2]))*35.0d; //110-145:高烧
		}else{
			return 145.0+((tem-MaxTemperature[3])/(high-MaxTemperature[3]))*35.0d; //145-180:危险
		}
	}
}
