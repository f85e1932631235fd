/*
 * Calls TimeUtils.createID 1000 times back to back and checks that the set holds 1000 entries, so
 * no two calls returned equal strings.
 */
package com.ixbenex.xtimecamera;

import static org.junit.Assert.assertEquals;

import com.ixbenex.xtimecamera.Util.TimeUtils;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class UtilTest {

    @Test
    public void idsStayUniqueWithinOneMillisecond() {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            ids.add(TimeUtils.createID());
        }
        assertEquals(1000, ids.size());
    }
}
