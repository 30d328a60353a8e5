/*
 * Wraps Java reflection to construct objects, call methods and read or write fields by name.
 * newInstance and invokeMethod build the parameter-type array the same way: a Class argument
 * states that parameter's type and is replaced by null in the argument array, and any other
 * argument supplies its runtime class. invokeMethod and getOrSetField accept a class-name string,
 * a Class for static members, or an instance as the target. Exceptions are printed and turned into
 * a null or FALSE result instead of being thrown.
 */
package com.obvinix.library.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 功能：反射工具
 */
public class ReflectUtils {

	/** 通过字符串类名和构造参数实例化类 */
	public static <T> T newInstance(String clazz, Object... params) {
		if (params == null)
			params = new Object[0];

		Class<?>[] pClass = new Class[params.length];

		//参数可以设置为Class<基本类'型>或具体数值:1.基本类'型需要Class<数字型>;2.具体数值就获取他的类即可
		for (int i = 0; i < params.length; i++) {
			Object param = params[i];
			// Needed for primitive parameters, e.g. int.class, because a boxed 5 reports Integer
			// and would not match an int parameter.
			if (param instanceof Class) {
				pClass[i] = (Class<?>) param;
				params[i] = null;
			} else
				pClass[i] = param.getClass();
		}

		try {
			return (T) Class.forName(clazz).getConstructor(pClass)
					.newInstance(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 调用对象的方法:  <br> 
	 *　```Java
	 *　　a.调用自己的方法：invokeMethod(this, "方法名", 参数值1, 2...);  <br> 
	 *　　b.调用静态方法：invokeMethod("类路径", "方法名", 参数值1, 2...);  <br> 
	 *　　c.调用父类方法：invokeMethod(Fragment.class, "方法名", 参数值1, 2...);
	 * ``` */
	public static <T> T invokeMethod(Object obj, String methodName, Object... params) {
		if (params == null)
			params = new Object[0];

		Class<?>[] pClass = new Class[params.length];

		//参数可以设置为Class<基本类'型>或具体数值:1.基本类'型需要Class<数字型>;2.具体数值就获取他的类即可
		for (int i = 0; i < params.length; i++) {
			Object param = params[i];
			if (param instanceof Class) {
				pClass[i] = (Class<?>) param;
				params[i] = null;
			} else
				pClass[i] = param.getClass();
		}

		Class<?> objClass = null;
		try {
			if (obj instanceof String) {
				objClass = Class.forName(obj.toString());
				obj = objClass;
			} else if (obj instanceof Class) {
				objClass = (Class<?>) obj;
			} else
				objClass = obj.getClass();

			// getDeclaredMethod finds only members declared on objClass itself, private ones
			// included but not inherited ones, which is why a superclass Class is passed to reach
			// a parent's method.
			Method m = objClass.getDeclaredMethod(methodName, pClass);
			m.setAccessible(true);
			return (T) m.invoke(obj, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取或设置当前对象的{@link Field}值
	 *
	 * `````Java
	 *　1. 单一字段获取：getOrSetField(a, fieldName1), 返回a.fieldName1的值 <br>
	 *　2. 多字段设置值：getOrSetField(a, fieldName1, value1, fieldName2, value2...), 成功返回Boolean.TRUE
	 * `````
	 * @param params 一个字段名, 或若干字段名与值的键值对
	 * @return 获取时返回字段值(失败为null); 设置时返回Boolean.TRUE或Boolean.FALSE; 参数个数不符时返回null
	 */
	public static <T> T getOrSetField(Object obj, Object... params) {
		try {
			// Only one name (a read) or an even number of values (name/value pairs) is accepted.
			if (params == null || params.length != 1 && params.length % 2 != 0)
				return null;

			Class<?> objClass;
			if (obj instanceof String) {
				objClass = Class.forName(obj.toString());
				obj = objClass;
			} else if (obj instanceof Class) {
				objClass = (Class<?>) obj;
			} else
				objClass = obj.getClass();

			if (params.length == 1) {
				Field f = objClass.getDeclaredField(params[0].toString());
				f.setAccessible(true);
				return (T) f.get(obj);
			}
			for (int i = 0; i < params.length; i += 2) {
				String fieldName = params[i].toString();
				Object value = params[i + 1];

				Field f = objClass.getDeclaredField(fieldName);
				f.setAccessible(true);
				f.set(obj, value);
 			}
			return (T) Boolean.TRUE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (T) (params.length == 1 ? null : Boolean.FALSE);
	}

}
