/*
 * Checks reading parsing and fever levels. In "AA 01 02 24 05 50" the bytes 0x24 and 0x05 give 36
 * and 5, so 36.05 degrees, and 0x50 gives battery 80. Of three readings only the first and the
 * move to level 1 are stored, hence two history rows. A 0.5 deviation lifts 37.6 to level 2.
 */
package com.galrorio.babybracelet;

import static org.junit.Assert.assertEquals;

import com.galrorio.babybracelet.data.StateManager;
import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.TemManager;

import org.junit.Test;

public class TemManagerTest extends AppTestCase {

    @Test
    public void readingsParseHundredthsAndBatteryAndStoreOnlyStateChanges() {
        TemManager temManager = new TemManager(app);
        temManager.getTemData("AA 01 02 24 05 50");
        assertEquals(36.05, G.CurTemperature, 0.0001);
        assertEquals(80, G.CurPower, 0);
        temManager.getTemData("AA 01 02 24 32 50");
        temManager.getTemData("AA 01 02 25 32 50");
        assertEquals(1, G.CurState);
        assertEquals(2, new StateManager(app).queryStateHistory(0, Long.MAX_VALUE).size());
    }

    @Test
    public void feverLevelsStartAtEachThresholdAfterCalibration() {
        assertEquals(0, G.getState(37.49));
        assertEquals(1, G.getState(37.5));
        assertEquals(4, G.getState(40.1));
        G.TemDeviation = 0.5f;
        assertEquals(2, G.getState(37.6));
    }
}
