/*
 * Turns a space-separated hex reading into the current temperature and battery level stored in G,
 * and appends every reading to the temperature history. A state entry is saved only when the state
 * that G.getState derives differs from G.CurState. getTestTemData does the same from a given
 * value, and closeDB releases both stores.
 */
package com.galrorio.babybracelet.utils;

import android.content.Context;
import android.util.Log;

import com.galrorio.babybracelet.beans.Temperature;
import com.galrorio.babybracelet.beans.TemperatureState;
import com.galrorio.babybracelet.data.StateManager;
import com.galrorio.babybracelet.data.TemHistoryManager;

public class TemManager {
	private String TAG = "TemManager";
	StateManager stateManager;
	TemHistoryManager temHistoryManager;
	Temperature temperature;
	TemperatureState temperatureState;
	int state;

	public TemManager(Context context) {
		stateManager = new StateManager(context);
		temHistoryManager = new TemHistoryManager(context);
	}

	/*
	 * 获取体温数据
	 */
	public void getTemData(String str) {
		// Null or empty input is ignored; otherwise the input needs at least six tokens, and a
		// token that is not hex throws NumberFormatException.
		if (str == null || str.length() < 1)
			return;
		String[] str2 = str.split(" ");
		G.CurPower = Integer.parseInt(str2[5], 16);// 电量
		int zheng = Integer.parseInt(str2[3], 16);// 温度整数
		int xiao = Integer.parseInt(str2[4], 16);// 温度小数
		// The fraction is padded to two digits: integer 0x24 with fraction 0x05 gives "36.05", and
		// fraction 0x32 gives "36.50". A battery token of 0x50 sets CurPower to 80.
		if (xiao < 10)
			G.CurTemperature = Double.parseDouble(zheng + ".0" + xiao);
		else
			G.CurTemperature = Double.parseDouble(zheng + "." + xiao);

		state = G.getState(G.CurTemperature);

		temperature = new Temperature();
		temperature.setTime(System.currentTimeMillis());
		temperature.setTem(G.CurTemperature);
		temHistoryManager.addTemHistory(temperature);

		Log.e(TAG, "G.CurState==" + G.CurState);
		Log.e(TAG, "G.state==" + state);
		if (G.CurState != state) {
			Log.e(TAG, "G.CurState==" + G.CurState);
			// 状态变化
			G.CurState = state;
			temperatureState = new TemperatureState();
			temperatureState.setState(state);
			temperatureState.setTime(System.currentTimeMillis());
			stateManager.addState(temperatureState);
		}
	}

	/*
	 * 获取体温数据（模拟数据）
	 */
	public void getTestTemData(double test) {
		G.CurTemperature = test;

		state = G.getState(G.CurTemperature);

		temperature = new Temperature();
		temperature.setTime(System.currentTimeMillis());
		temperature.setTem(G.CurTemperature);
		temHistoryManager.addTemHistory(temperature);

		// Here G.CurState is updated after the state record is saved, unlike in getTemData; in
		// both, a repeated state writes nothing.
		if (G.CurState != state) {
			// 状态变化
			temperatureState = new TemperatureState();
			temperatureState.setState(state);
			temperatureState.setTime(System.currentTimeMillis());
			stateManager.addState(temperatureState);
			G.CurState = state;
		}
	}

	public void closeDB() {
		if (temHistoryManager != null)
			temHistoryManager.closeDB();
		if (stateManager != null)
			stateManager.closeDB();
	}

}
