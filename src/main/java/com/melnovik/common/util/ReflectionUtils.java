/*
 * Reflection helpers that find a method or field by name on an object's runtime class or any
 * superclass below Object, make it accessible, and invoke, read or write it. Both finders walk
 * upward from the concrete class and return the first match, so a declaration in a subclass hides
 * one in a parent. invokeMethod and the field accessors build on these finders and print
 * reflection errors instead of throwing them.
 */
package com.melnovik.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 
 * 反射工具类
 *
 */
public class ReflectionUtils {
    
    /**
     * 获取对象的方法,包含私有方法
     * @param obj 对象
     * @param methodName
     * @param types
     * @return
     */
    public static Method getDeclaredMethod(Object obj, String methodName, Class<?>... types) {
        Method method = null;
        Class<?> clas = obj.getClass();
        // Stops before Object, so members declared only on Object are never found.
        // Class.getDeclaredMethod needs the exact declared parameter types, not subtypes.
        for (; clas != Object.class; clas = clas.getSuperclass()) {
            try {
                method = clas.getDeclaredMethod(methodName, types);
                return method;
            } catch (Exception e) {
                // 当前类中没有，继续在父类中查找
            }
        }
        return null;
    }
    /**
     * 执行某对象方法
     * @param obj 所属对象
     * @param methodName 方法名
     * @param parameterTypes 参数类型
     * @param parameters 参数值
     * @return
     */
    public static Object invokeMethod(Object obj, String methodName, Class<?>[] parameterTypes, Object[] parameters) {
        // Returns null in several cases: no matching method, a caught reflection error (including
        // an exception thrown inside the method, wrapped as InvocationTargetException), or a
        // method that returns null or is void.
        Method method = getDeclaredMethod(obj, methodName,parameterTypes);
        try {
            if(null != method) {
                method.setAccessible(true);
                return method.invoke(obj, parameters);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } 
        return null;
    }
    
    /**
     * 获取对象的属性
     * @param obj
     * @param name
     * @return
     */
    public static Field getDeclaredField(Object obj, String name) {
        Field field = null;
        Class<?> clas = obj.getClass();
        for (; clas != Object.class; clas = clas.getSuperclass()) {
            try {
                field = clas.getDeclaredField(name);
                return field;
            } catch (Exception e) {
                // 当前类中没有，继续在父类中查找
            }
        }
        return null;
    }
    
    /**
     * 设置对象的属性值
     * @param obj       对象
     * @param fieldName 属性名
     * @param value     属性值
     */
    public static void setFieldValue(Object obj, String fieldName, Object value) {
        // Precondition: the field must exist on the class or a superclass below Object, since the
        // lookup result is used without a null check.
        Field field = getDeclaredField(obj, fieldName);
        field.setAccessible(true);
        try {
            // For a primitive field, a boxed value of the matching type is unwrapped. A value of
            // the wrong type ends in the printed IllegalArgumentException and leaves the field
            // unchanged.
            field.set(obj, value);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取对象属性值
     * @param obj       对象
     * @param fieldName 属性名
     * @return
     */
    public static Object getFieldValue(Object obj, String fieldName){

      Field field = getDeclaredField(obj, fieldName);
      field.setAccessible(true);
      Object object = null;
      try {
          object = field.get(obj);
      } catch (Exception e) {
          e.printStackTrace();
      }
      return object;
    }
}
