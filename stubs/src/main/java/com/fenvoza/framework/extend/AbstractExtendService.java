// Stand-in for the platform's extension service: the registered items of its type (META-INF/services), by ID.
package com.fenvoza.framework.extend;

import com.fenvoza.framework.collection.Mapx;

import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

public abstract class AbstractExtendService<T extends IExtendItem> {
	private static final Map<Class<?>, AbstractExtendService<?>> instances = new HashMap<Class<?>, AbstractExtendService<?>>();
	private final Mapx<String, T> items = new Mapx<String, T>();

	/** The service of this class, its items loaded once by the type it is declared with. */
	@SuppressWarnings("unchecked")
	public static synchronized <S extends AbstractExtendService<?>> S findInstance(Class<S> type) {
		S service = (S) instances.get(type);
		if (service == null) {
			try {
				service = type.newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
			Class<?> itemType = (Class<?>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
			for (Object item : ServiceLoader.load(itemType)) {
				((AbstractExtendService<IExtendItem>) service).items.put(((IExtendItem) item).getExtendItemID(), (IExtendItem) item);
			}
			instances.put(type, service);
		}
		return service;
	}

	public Collection<T> getAll() {
		return items.values();
	}

	public T get(String id) {
		return items.get(id);
	}
}
