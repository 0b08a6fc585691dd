package com.drarilin.android;

import app.forcetv.ChannelStats;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/*
 * Process information of the ForceTV engine: its memory figures (mem_cache, mem_data, filled by
 * ForceTV.queryProcessInfo) and the XML requests to its local interface. An answer is an XML
 * document with an element carrying ret="0" reason="success" when the command succeeded.
 */
public class ProcessInfo {
	public DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
	public String memCache = "";
	public String memData = "";

	// Sends the command; true when the answer says ret 0 and reason success
	public boolean request(String url) {
		return succeeded(load(url));
	}

	// Channel query: the channel's bit_rate, null when the query failed
	public ChannelStats queryChannel(String url) {
		Element root = load(url);
		Element chan = element(root, "bit_rate");
		if (!succeeded(root) || chan == null) {
			return null;
		}
		ChannelStats stats = new ChannelStats();
		stats.bitRate = chan.getAttribute("bit_rate");
		return stats;
	}

	private Element load(String url) {
		InputStream is = null;
		try {
			URLConnection conn = new URL(url).openConnection();
			conn.setConnectTimeout(5*1000);
			conn.setReadTimeout(5*1000);
			is = conn.getInputStream();
			DocumentBuilder builder = builderFactory.newDocumentBuilder();
			// No external entities
			builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			return builder.parse(new InputSource(new InputStreamReader(is, "UTF-8"))).getDocumentElement();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {}
			}
		}
	}

	private static boolean succeeded(Element root) {
		Element ret = element(root, "ret");
		return ret != null && "0".equals(ret.getAttribute("ret")) && "success".equals(ret.getAttribute("reason"));
	}

	// The first child element that has the attribute attr
	private static Element element(Element root, String attr) {
		if (root == null) {
			return null;
		}
		NodeList childNodes = root.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			Node node = childNodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && ((Element) node).hasAttribute(attr)) {
				return (Element) node;
			}
		}
		return null;
	}
}
