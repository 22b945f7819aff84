/*
 * Builds readable text for primitive or object arrays, for logging. format2D checks the runtime
 * array type, formats each row through format1D, ends each row with a newline and pairs the text
 * with the row and column counts. format1D pairs a length with a bracketed element list separated
 * by a comma and tab.
 */
package unnamed;

import android.util.Pair;

public final class ArrayDumper {

    // 返回二维数组的尺寸和其文本表示
    public static Pair format2D(Object data) {
        // Returns Pair(Pair(rows, columns), text), with the counts boxed as Integers. Any value
        // that is not one of the eight primitive 2D array types is cast to Object[][], so a
        // one-dimensional or non-array argument throws ClassCastException and null throws
        // NullPointerException at arr.length.
        StringBuilder stringBuilder = new StringBuilder();
        int dimensionX = 0;
        int dimensionY = 0;

        if (data instanceof int[][]) {
            int[][] arr = (int[][]) data;
            dimensionX = arr.length;
            // The column count comes from the first row only, so a jagged array reports that row's
            // length while each row is still printed in full: {{1,2},{3}} gives (2,2) and
            // "[1,\t2]\n[3]\n". A zero-row array yields (0,0) and empty text.
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (int[] ele : arr) {
                Pair pr = format1D(ele);
                // Only the text half of format1D's result is used; every row, the last included,
                // ends with a newline.
                stringBuilder.append(pr.second + "\n");
            }
        } else if (data instanceof byte[][]) {
            byte[][] arr = (byte[][]) data;
            dimensionX = arr.length;
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (byte[] ele : arr) {
                Pair pr = format1D(ele);
                stringBuilder.append(pr.second + "\n");
            }
        } else if (data instanceof short[][]) {
            short[][] arr = (short[][]) data;
            dimensionX = arr.length;
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (short[] ele : arr) {
                Pair pr = format1D(ele);
                stringBuilder.append(pr.second + "\n");
            }
        } else if (data instanceof long[][]) {
            long[][] arr = (long[][]) data;
            dimensionX = arr.length;
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (long[] ele : arr) {
                Pair pr = format1D(ele);
                stringBuilder.append(pr.second + "\n");
            }
        } else if (data instanceof float[][]) {
            float[][] arr = (float[][]) data;
            dimensionX = arr.length;
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (float[] ele : arr) {
                Pair pr = format1D(ele);
                stringBuilder.append(pr.second + "\n");
            }
        } else if (data instanceof double[][]) {
            double[][] arr = (double[][]) data;
            dimensionX = arr.length;
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (double[] ele : arr) {
                Pair pr = format1D(ele);
                stringBuilder.append(pr.second + "\n");
            }
        } else if (data instanceof boolean[][]) {
            boolean[][] arr = (boolean[][]) data;
            dimensionX = arr.length;
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (boolean[] ele : arr) {
                Pair pr = format1D(ele);
                stringBuilder.append(pr.second + "\n");
            }
        } else if (data instanceof char[][]) {
            char[][] arr = (char[][]) data;
            dimensionX = arr.length;
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (char[] ele : arr) {
                Pair pr = format1D(ele);
                stringBuilder.append(pr.second + "\n");
            }
        } else {
            // Reference-type arrays of any element class, such as String[][], reach this branch
            // because array covariance lets them cast to Object[][].
            Object[][] arr = (Object[][]) data;
            dimensionX = arr.length;
            dimensionY = dimensionX == 0 ? 0 : arr[0].length;
            for (Object[] ele : arr) {
                Pair pr = format1D(ele);
                stringBuilder.append(pr.second + "\n");
            }
        }

        return Pair.create(Pair.create(dimensionX, dimensionY), stringBuilder.toString());
    }

    // 返回一维数组的长度和其文本表示
   public static Pair format1D(Object data) {
        // Returns Pair(length, text) with the length boxed as an Integer. Each element is appended
        // followed by a comma and tab, and the final separator is trimmed afterwards; a char
        // element is concatenated as the character itself, not its numeric code.
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("[");
        int length = 0;

        if (data instanceof int[]) {
            int[] arr = (int[]) data;
            length = arr.length;
            for (int ele : arr) {
                stringBuilder.append(ele + ",\t");
            }
        } else if (data instanceof byte[]) {
            byte[] arr = (byte[]) data;
            length = arr.length;
            for (byte ele : arr) {
                stringBuilder.append(ele + ",\t");
            }
        } else if (data instanceof short[]) {
            short[] arr = (short[]) data;
            length = arr.length;
            for (short ele : arr) {
                stringBuilder.append(ele + ",\t");
            }
        } else if (data instanceof long[]) {
            long[] arr = (long[]) data;
            length = arr.length;
            for (long ele : arr) {
                stringBuilder.append(ele + ",\t");
            }
        } else if (data instanceof float[]) {
            float[] arr = (float[]) data;
            length = arr.length;
            for (float ele : arr) {
                stringBuilder.append(ele + ",\t");
            }
        } else if (data instanceof double[]) {
            double[] arr = (double[]) data;
            length = arr.length;
            for (double ele : arr) {
                stringBuilder.append(ele + ",\t");
            }
        } else if (data instanceof boolean[]) {
            boolean[] arr = (boolean[]) data;
            length = arr.length;
            for (boolean ele : arr) {
                stringBuilder.append(ele + ",\t");
            }
        } else if (data instanceof char[]) {
            char[] arr = (char[]) data;
            length = arr.length;
            for (char ele : arr) {
                stringBuilder.append(ele + ",\t");
            }
        } else {
            // Every value that is not a primitive array falls back to Object[]; a non-array throws
            // ClassCastException and null throws NullPointerException at arr.length.
            Object[] arr = (Object[]) data;
            length = arr.length;
            for (Object ele : arr) {
                // Reference elements are converted by LogConfig.stringify instead of plain string
                // concatenation.
                stringBuilder.append(LogConfig.stringify(ele) + ",\t");
            }
        }

        // 空数组没有末尾的 ",\t" 可替换
        if (stringBuilder.length() > 1) {
            // The builder is longer than the opening bracket only when at least one element was
            // written. For int[]{1,2} the text "[1,\t2,\t" has its last two characters replaced,
            // giving "[1,\t2]"; an empty array keeps "[" and becomes "[]".
            stringBuilder.replace(stringBuilder.length() - 2, stringBuilder.length(), "]");
        } else {
            stringBuilder.append("]");
        }

        return Pair.create(length, stringBuilder.toString());
    }

}
