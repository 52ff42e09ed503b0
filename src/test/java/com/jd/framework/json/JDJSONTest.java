package com.jd.framework.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

/** The rules of the JSON wrapper that the detail parsers rest on. */
public class JDJSONTest {

    public static class Node {
        public String name;
        public int count;
        public JDJSONObject data;
        public JDJSONArray list;
    }

    private static final String WARE = "{\"priceInfo\":{\"jdPrice\":{\"value\":\"299.00\"}},\"tags\":[{\"a\":1},\"x\"],"
            + "\"name\":\"Tee\",\"none\":null,\"num\":\"12\",\"flag\":\"true\",\"rate\":2.5}";

    @Test
    public void optStringGivesTextOfAnyValueAndEmptyForMissing() {
        JDJSONObject ware = JDJSONObject.parseObject(WARE);
        assertEquals("{\"jdPrice\":{\"value\":\"299.00\"}}", ware.optString("priceInfo"));
        assertEquals("[{\"a\":1},\"x\"]", ware.optString("tags"));
        assertEquals("Tee", ware.optString("name"));
        assertEquals("", ware.optString("missing"));
        assertEquals("", ware.optString("none"));
        assertEquals("d", ware.optString("missing", "d"));
        assertTrue(ware.isNull("none"));
        assertTrue(ware.isNull("missing"));
        assertFalse(ware.isNull("name"));
    }

    @Test
    public void nestedValuesComeBackAsWrappersThatStayInTheParent() {
        JDJSONObject ware = JDJSON.parseObject(WARE);
        JDJSONObject price = ware.optJSONObject("priceInfo");
        assertSame(price, ware.getJSONObject("priceInfo"));
        price.put("seen", true);
        assertTrue(ware.optString("priceInfo").contains("\"seen\":true"));
        JDJSONArray tags = ware.optJSONArray("tags");
        assertEquals(1, tags.getJSONObject(0).optInt("a"));
        assertNull(tags.optJSONObject(1));
        assertNull(tags.optJSONObject(5));
        assertEquals("x", tags.optString(1));
        assertNull(ware.optJSONObject("name"));
        assertNull(ware.optJSONArray("missing"));
    }

    @Test
    public void optNumbersAndBooleansReadStringsAndFallBack() {
        JDJSONObject ware = JDJSONObject.parseObject(WARE);
        assertEquals(12, ware.optInt("num"));
        assertEquals(7, ware.optInt("name", 7));
        assertEquals(0, ware.optInt("missing"));
        assertEquals(12L, ware.optLong("num"));
        assertEquals(2.5, ware.optDouble("rate"), 0);
        assertTrue(ware.optBoolean("flag"));
        assertFalse(ware.optBoolean("name"));
        assertTrue(ware.optBoolean("missing", true));
    }

    @Test
    public void parsersGiveNullForBlankTextAndBindWrapperFields() {
        assertNull(JDJSON.parseObject("", Node.class));
        assertNull(JDJSON.parseObject((String) null, Node.class));
        assertNull(JDJSONObject.parseObject(""));
        Node node = JDJSON.parseObject("{\"name\":\"n\",\"count\":\"3\",\"data\":{\"k\":{\"v\":1}},\"list\":[{\"q\":2}]}", Node.class);
        assertEquals(3, node.count);
        assertEquals(1, node.data.optJSONObject("k").optInt("v"));
        assertEquals(2, node.list.getJSONObject(0).optInt("q"));
        ArrayList<Node> nodes = JDJSON.parseObject("[{\"name\":\"a\"},{\"name\":\"b\"}]",
                new TypeToken<ArrayList<Node>>() { }.getType());
        assertEquals("b", nodes.get(1).name);
        assertEquals("a", JDJSON.parseArray("[{\"name\":\"a\"}]", Node.class).get(0).name);
        assertEquals(3, JDJSONObject.toJavaObject(JDJSONObject.parseObject("{\"count\":3}"), Node.class).count);
    }
}
