/*
 * Checks by reflection that every public field of TextResources is a non-empty string array with
 * no blank lines, and that there are 396 of them. It also checks that each listed label array has
 * exactly ten labels, none of them the word Categories. Plain JUnit is enough, as no Android class
 * is touched.
 */
package com.brarono.babyphotoframe.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;

public class TextResourcesTest {
    private static final String[] LABEL_FIELDS = {
            "CategoryLabels", "categoryNames2", "categoryNames10", "categoryNames14", "categories", "categoryNames4",
            "quoteCategories2", "categoryNames16", "categoryNames12", "categoryNames7", "quoteCategories3", "categoryLabels",
            "categoryLabelsAlt", "categoryNames17", "categoryNames18", "categoryNames19", "categoryNames20", "marathiMessages",
            "categoryNames21", "categoryNames13", "categoryNames23", "quoteCategories", "categoryNames5", "categories4",
            "categories3", "categories5", "categoryNames", "categoryNames9", "thaiCategoryNames", "categoryNames6",
            "categoryNames11", "categoryNames22", "categories2", "CategoryNames", "categoryNames8", "categoryNames15"};

    @Test
    public void everyLanguageHasTenCategoryLabelsAndEveryArrayHasLines() throws Exception {
        int arrays = 0;
        for (Field field : TextResources.class.getFields()) {
            // The cast and get(null) expect every public field to be a static String array; any
            // other kind of field fails the test here.
            String[] lines = (String[]) field.get(null);
            // The field name is the failure message, so a failing array is named in the report.
            assertTrue(field.getName(), lines.length > 0);
            for (String line : lines) {
                assertFalse(field.getName(), line.trim().isEmpty());
            }
            arrays++;
        }
        assertEquals(396, arrays);
        for (String name : LABEL_FIELDS) {
            // getField throws NoSuchFieldException for a name that is not a public field, which
            // also fails the test.
            String[] labels = (String[]) TextResources.class.getField(name).get(null);
            assertEquals(name, 10, labels.length);
            for (String label : labels) {
                assertFalse(name, label.equalsIgnoreCase("Categories"));
            }
        }
    }
}
