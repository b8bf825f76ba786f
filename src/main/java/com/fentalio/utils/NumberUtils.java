/*
 * Converts numeric strings, Doubles and BigDecimals to strings rounded half-up to a fixed number
 * of decimals, and parses strings to int or double. Failed or empty input turns into zero instead
 * of throwing, and some helpers also strip a trailing .0 or .00. Double input is first turned into
 * its decimal string and then rounded through BigDecimal.
 */
package com.fentalio.utils;

import java.math.BigDecimal;

public class NumberUtils {


    //验证小数位数
    public static boolean validateDigital(String digitalValue,int digitNumber)
    {
        digitalValue=digitalValue.trim();
        // The dot is escaped because split takes a regex. Only a string with exactly one dot is
        // checked, so no dot or several dots returns true; "1.234" with 2 gives false.
        String[] strs=digitalValue.split("\\.");
        if(strs.length==2&&strs[1].length()>digitNumber)
        {
            return false;
        }else
        {
            return true;
        }
    }

    public static String formatNumber(String p_number, int p_minumumFractionDigits){

        String   result="0";
        try{   
            if(CommonUtil.isNull(p_number))
            {
                return "0";
            }
            BigDecimal b;
            b = new BigDecimal(p_number);
            // Half-up rounds away from zero at the midpoint: "2.345" at scale 2 gives "2.35", and
            // "-2.5" at scale 0 gives "-3". Text BigDecimal cannot parse lands in the catch and
            // yields "0".
            result=b.setScale(p_minumumFractionDigits, BigDecimal.ROUND_HALF_UP).toString();//   四舍五入
        } catch(Exception e) {   
            result="0";
        }
        return   result;   
    }   
    public static String formatNumber(Double p_number, int p_minumumFractionDigits){
        if( p_number == null )
        {
            p_number = 0.0;
        }
        // Double.toString may give exponent form such as "1.0E10", which BigDecimal still parses.
        // NaN and infinities fail to parse and return "0".
        return formatNumber(""+p_number,p_minumumFractionDigits);
    }


    public static String formatNumber1(BigDecimal p_number)
    {
        return formatNumber(p_number, 1);
    }

    public static String formatNumber(BigDecimal p_number, int p_minumumFractionDigits)
    {
        if(p_number==null)
        {
            // Null gives "0.0" here, while the String overload gives "0".
            return "0.0";
        }
        BigDecimal result = p_number.setScale(p_minumumFractionDigits, BigDecimal.ROUND_HALF_UP);
        return result.toString();
    }

    public static String formatNumberNo0(BigDecimal p_number, int p_minumumFractionDigits)
    {
        String v = formatNumber(p_number, p_minumumFractionDigits);

        // Only scales 1 and 2 collapse: "3.00" becomes "3", while "3.50" and "3.000" stay as they
        // are.
        if(v.endsWith(".00"))
        {
            v = v.replace(".00","");
        }
        else if(v.endsWith(".0"))
        {
            v = v.replace(".0","");
        }

        return v;
    }




    public static int formatNum0(String value) {
        String v1 = formatNumber(value, 0);
        // The value is rounded before parsing, so "2.5" gives 3. An integer string beyond int
        // range makes parseInt return 0.
        return parseInt(v1);
    }

    public static int formatNum0(Double value) {
        String v1 = formatNumber(value, 0);
        return parseInt(v1);
    }

    public static String formatNum1(String value) {
        return formatNumber(value, 1);
    }

    public static String formatNum1(Double value) {
        if (value == null) return "0";
        return formatNumber(value, 1);
    }



    public static String formatNum2(String value) {
        return formatNumber(value, 2);
    }

    public static String formatNum2(Double value) {
        if (value == null) return "0";
        String v2 = formatNumber(value, 2);
        // 3.0 becomes "3.00" and then "3", while 3.1 stays "3.10".
        if(v2.endsWith(".00"))
        {
            v2 = v2.replace(".00","");
        }
        if(v2.endsWith(".0"))
        {
            v2 = v2.replace(".0","");
        }
        return v2;
    }


    public static double formatNum2d(String value) {
        String v2 =formatNum2(value);
        return parseDouble(v2);
    }

    public static double formatNum2d(Double value) {
        String v2 =formatNum2(value);
        return parseDouble(v2);
    }


    public static boolean isLarge(String v1,String v2)
    {
        // Only the integer parts are compared, so "2.9" against "2.1" is false, and unparseable
        // input counts as 0.
        int n1 = parseInt(v1);
        int n2 = parseInt(v2);
        if(n1>n2)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static int parseInt(String value)
    {
        int result = 0;
        try
        {
            if(value.contains("."))
            {
                // The cast truncates toward zero, so "-2.7" gives -2, and values beyond int range
                // clamp to the int limits.
                result = (int)parseDouble(value);
            }
            else
            {
                result = Integer.parseInt(value);
            }
        }catch (Exception e)
        {
            // This also catches the NullPointerException that contains throws on null input, so
            // null yields 0.
            result = 0;
        }
        return result;
    }

    public static double parseDouble(String value)
    {
        double result = 0;
        try
        {
            // Accepts forms such as "1e3", "NaN" and "Infinity"; null or bad text gives 0.
            result = Double.parseDouble(value);
        }catch (Exception e)
        {
            result = 0;
        }
        return result;
    }






}
