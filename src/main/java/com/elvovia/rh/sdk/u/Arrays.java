/*
 * Linear membership test over an Object array, using equals on each element.
 */
package com.elvovia.rh.sdk.u;

public class Arrays {

    /**
     * 检查元素是否存在于数组中
     */
    public static boolean contain(Object[] elems, Object ele){
        // A null or empty array yields false without looping.
        if(elems==null || elems.length==0){
            return false;
        }
        for(Object elem: elems){
           if(elem.equals(ele)){
               return true;
           }
        }
        return false;
    }
}
