/*
 * Handles processing instructions with the target "method" by calling the public no-argument
 * method named in the data on a fixed object. All other instructions and events pass on. The call
 * runs while that instruction's event is being handled, between the events around it. Every
 * failure is logged and turned into a SAXException, which stops the parse.
 */
package fi.talrenex.xml;

import gnu.xml.pipeline.EventConsumer;
import gnu.xml.pipeline.EventFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

public class MethodInvocator extends EventFilter {

	private static final Logger log4j = Logger.getLogger(MethodInvocator.class);
	private Object obj;
	/**
	 * Taken from obj at construction, so a null obj fails there with NullPointerException.
	 */
	private Class clazz;
	
	public MethodInvocator(Object obj) {
		super();
		this.obj = obj;
		this.clazz = obj.getClass();
		setContentHandler(this);
	}
	public MethodInvocator(Object obj, EventConsumer ec) {
		super(ec);
		this.obj = obj;
		this.clazz = obj.getClass();
		setContentHandler(this);
	}
	
	
	public void processingInstruction(String target, String data) throws SAXException {
		if ("method".equals(target)) {
			String trimmed = data.trim();
			try {
				// The name is trimmed, so "<?method  foo ?>" calls foo. getMethod finds public
				// methods only, inherited ones included, and a null parameter list means no
				// parameters.
				Method method = this.clazz.getMethod(trimmed, null);
				method.invoke(this.obj, null);
			}
			catch (SecurityException e) {
				log4j.error("SecurityException", e);
				throw new SAXException(e);
			} catch (NoSuchMethodException e) {
				log4j.error("NoSuchMethodException", e);
				throw new SAXException(e);
			} catch (IllegalArgumentException e) {
				log4j.error("IllegalArgumentException", e);
				throw new SAXException(e);
			} catch (IllegalAccessException e) {
				log4j.error("IllegalAccessException", e);
				throw new SAXException(e);
			} catch (InvocationTargetException e) {
				// An exception thrown by the method itself is unwrapped: a SAXException is
				// rethrown as is and another Exception is wrapped; an Error wraps the reflection
				// exception instead.
				Throwable t = e.getTargetException();
				log4j.error("Throwable", t);
				if (t instanceof SAXException) {
					throw (SAXException) t;
				}
				else if (t instanceof Exception) {
					throw new SAXException((Exception) t);
				}
				else {
					throw new SAXException(e);
				}
			}
		}
		else {
			super.processingInstruction(target, data);
		}
	}
	

}
