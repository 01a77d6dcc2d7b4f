/*
 * Parses Alipay result strings with PayResult. The values inside the braces after resultStatus=
 * and after result= come out without their braces, and an empty string leaves the status null.
 */
package com.renbetix.stewardguide.wxapi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    @Test
    public void readsStatusAndResultFromTheAlipayString() {
        PayResult result = new PayResult("resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"}");
        assertEquals("9000", result.getResultStatus());
        // Quotes and '&' inside the braces are kept as they are.
        assertEquals("partner=\"2088\"&success=\"true\"", result.getResult());
    }

    @Test
    public void emptyStringGivesNoStatus() {
        assertNull(new PayResult("").getResultStatus());
    }
}
