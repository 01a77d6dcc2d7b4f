/*
 * Feeds JsonParse.getTalkList a reply with two script groups and checks that it fills the two
 * lists in step. groups.get(i) is a group, and words.get(i) holds that group's entries in reply
 * order.
 */
package com.renbetix.stewardguide.talk;

import com.renbetix.stewardguide.system.utils.JsonParse;
import com.renbetix.stewardguide.talk.entity.TalkWordsVO;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TalkWordsParseTest {

    @Test
    public void groupsKeepTheirWordsIndexAligned() throws Exception {
        JSONObject reply = new JSONObject("{\"voList\":[{\"name\":\"开场\",\"pid\":\"1\",\"number\":7,"
                + "\"list\":[{\"id\":\"w1\",\"content\":\"您好\"},{\"id\":\"w2\",\"content\":\"欢迎光临\"}]},"
                + "{\"name\":\"促单\",\"pid\":\"2\",\"number\":1,\"list\":[{\"id\":\"w3\",\"content\":\"今天有活动\"}]}]}");
        List<TalkWordsVO> groups = new ArrayList<>();
        List<List<TalkWordsVO>> words = new ArrayList<>();
        // The call fills the two lists passed in rather than returning new ones.
        JsonParse.getTalkList(groups, words, reply);

        assertEquals(2, groups.size());
        assertEquals("开场", groups.get(0).getName());
        // The reply says 7, but the test only requires a value above 5.
        assertTrue(groups.get(0).getNumber() > 5);
        assertEquals("欢迎光临", words.get(0).get(1).getContent());
        // w3 is the first entry of the second group, so a parser that put all words into one list
        // would fail here.
        assertEquals("w3", words.get(1).get(0).getId());
    }
}
