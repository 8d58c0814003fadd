/*
 * Carries the CloudClient request/response cycle over SOAP. SoapRequest builds an envelope string,
 * which is POSTed over HTTPS to one fixed endpoint. The reply is parsed into a DOM Document, and
 * parseResponse narrows it to the element named by the request's response tag. That Element
 * travels as a plain Object into the tag, count, boolean and device-list helpers, which cast it
 * back. Transport and parse failures surface as CloudException, carrying the HTTP status, -1 or 0.
 */
package uk.co.galnorio.thermalib;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

class CloudSoapClient extends CloudClient {
    /**
     * Log tag for most messages here; the response-code line logs under "sendRequest" instead.
     */
    String tag = "CloudSoapTemplate";

    @Override
    Object parseResponse(Request request) throws CloudException {
        // The cast holds for requests made by newRequest, whose build() returns the finished
        // envelope text.
        String requestStr = (String) request.build();
        Element xmlAnswerRoot = null;
        try {
            Document doc = sendRequest(requestStr);
            // postXml yields null when parseDocument swallowed a parse error, so an unparseable
            // reply becomes status 0 here.
            if (doc == null) {
                throw new CloudException(0, "Empty response from service");
            }
            xmlAnswerRoot = doc.getDocumentElement();

            // With a response tag set, exactly one descendant of that name must exist; for example
            // zero or two matches throw with status 0 and the count in the message.
            if (request.getResponseTag() != null) {
                NodeList list = xmlAnswerRoot.getElementsByTagName(request.getResponseTag());
                int c = list.getLength();
                if (c == 1) {
                    Node node = list.item(0);
                    if (node instanceof Element) {
                        xmlAnswerRoot = (Element) node;
                    }
                } else {
                    throw new CloudException(0, String.format("%s: %d(<>1) answers in service message", request.getTagName(), c));
                }
            }
        } catch (CloudException e) {
            // Only CloudException is logged and rethrown here; other runtime exceptions pass up
            // unlogged.
            Log.e(tag, String.format("CloudException: response %d", e.getStatusCode()), e.getCause());
            throw e;
        }
        return xmlAnswerRoot;
    }

    @Override
    int countChildNodes(Object xmlElement) {
        // Counts every child node, so whitespace text nodes between elements are included.
        return ((Element) xmlElement).getChildNodes().getLength();
    }

    @Override
    boolean getBooleanValue(Object xmlElement, String tagName) {
        // parseBoolean gives true only for "true" in any case; other text, or "" for a null
        // fragment, gives false. A missing or repeated tag throws from getTagText.
        return Boolean.parseBoolean(getTagText(xmlElement, tagName));
    }

    @Override
    List<DeviceSummary> decodeDeviceList2(Object xmlAnswerRoot) {
        List<DeviceSummary> devices = new ArrayList<>();
        if (xmlAnswerRoot != null) {
            // Matches descendants at any depth, in document order.
            NodeList deviceList = ((Element) xmlAnswerRoot).getElementsByTagName("ConnectionsAvailableEx2");
            Log.v(tag, "decodeDeviceList() device list : " + deviceList.getLength());
            if (deviceList.getLength() != 0) {
                for (int i = 0; i < deviceList.getLength(); i++) {
                    Element deviceElement = (Element) deviceList.item(i);
                    try {
                        // Serialises each device element for verbose logging; a transform failure
                        // is only printed and decoding continues.
                        Log.v(tag, "decodeDeviceList() device list : " + elementToString(deviceElement));
                    } catch (TransformerException e) {

                        e.printStackTrace();
                    }

                    String serial = deviceElement.getElementsByTagName("SerialNumber").item(0).getTextContent();
                    String friendlyName = "";

                    // A missing FriendlyName, or one holding the literal "anyType{}", yields
                    // serial plus the first word of ProductName; for example serial "A1" with
                    // product "Logger X" gives "A1 Logger".
                    if (deviceElement.getElementsByTagName("FriendlyName").getLength() == 0 || deviceElement.getElementsByTagName("FriendlyName").item(0).getTextContent().equals("anyType{}")) {
                        friendlyName = serial + " " + deviceElement.getElementsByTagName("ProductName").item(0).getTextContent().split(" ")[0];
                    } else {
                        friendlyName = deviceElement.getElementsByTagName("FriendlyName").item(0).getTextContent();
                    }
                    // fall back to serial number and product name when no name is given
                    if (friendlyName.isEmpty()) {
                        // An empty FriendlyName also falls back to the serial-plus-product form.
                        friendlyName = serial + " " + deviceElement.getElementsByTagName("ProductName").item(0).getTextContent().split(" ")[0];
                    }
                    devices.add(new DeviceSummary(serial, friendlyName));
                }
            }

        }
        return devices;
    }

    /**
     * Renders an element as XML text with a default identity Transformer, used here only for log
     * output.
     */
    private String elementToString(Element element) throws TransformerException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        DOMSource domSource = new DOMSource(element);
        StreamResult result = new StreamResult(new StringWriter());
        transformer.transform(domSource, result);
        return result.getWriter().toString();
    }

    private Document sendRequest(String xmlString) throws CloudException {
        // Passes isDetail as true, so every outgoing envelope is logged whatever the log level.
        return postXml(xmlString, true);

    }

    private Document postXml(String xmlString, boolean isDetail) throws CloudException {

        Document doc = null;
        HttpsURLConnection con = null;
        URL url=null;
        try {
            url = new URL("https://cloud.vendor.example/externalapp.asmx");
            con = (HttpsURLConnection) url.openConnection();
            // Content-Length must count the UTF-8 bytes, not the characters, or any multibyte text
            // would be cut short.
            byte[] outputInBytes = xmlString.getBytes("UTF-8");
            Log.d(tag, "sendRequest(String xmlString) bytes " + outputInBytes.length);
            if (logLevel == LogLevel.ALL||isDetail) {

                Log.d(tag, "SEND XML: " + xmlString);
            }

            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            con.setRequestProperty("Content-Length", String.valueOf(outputInBytes.length));
            // Writing the body opens the connection, so the later connect() call has no further
            // effect.
            con.getOutputStream().write(outputInBytes);
            con.getOutputStream().flush();
            con.connect();
            // getResponseCode blocks until the response headers arrive.
            Log.d("sendRequest", "response code " + con.getResponseCode());

            InputStream in = con.getInputStream();
            // At level ALL the body is read fully in 4096-byte chunks, logged, then re-wrapped in
            // a ByteArrayInputStream, since the network stream can be read only once.
            if (logLevel == LogLevel.ALL) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream(4096);
                byte[] data = new byte[4096];
                int nRead;
                while ((nRead = in.read(data, 0, data.length)) != -1) {
                    baos.write(data, 0, nRead);
                }
                baos.flush();
                Log.d(tag, "RECEIVE XML: " + baos.toString(StandardCharsets.UTF_8.name()));
                in = new ByteArrayInputStream(baos.toByteArray());
            }
            doc = parseDocument(in);
        } catch (UnknownHostException e) {
            // UnknownHostException is caught before the general case and always reported with code
            // -1.
            Log.e(tag, "Unknown Host Exception: hostname=" + url.getHost());
            throw new CloudException(-1, e);
        } catch (Exception e) {
            // For any other failure the status is read back if a connection exists, else it stays
            // -1. For example a 500 reply makes getInputStream throw, and 500 goes into the
            // CloudException.
            int code = -1;
            try {
                if (con != null) {
                    code = con.getResponseCode();
                }
            } catch (IOException e1) {
            }
            Log.e(tag, "getInputStream threw: Response code " + code, e);
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                Log.e(tag, "NOT FOUND: " + (url != null ? url.toString() : "<not set>"));
            }
            e.printStackTrace();
            throw new CloudException(code, e);
        } finally {
            if (con != null) {
                // Runs on both success and failure, after the stream has been fully parsed.
                con.disconnect();
            }
        }
        return doc;
    }

    /**
     * Returns null on any configuration or parse failure, only printing the trace.
     */
    private Document parseDocument(InputStream inp) {
        Document doc = null;
        DocumentBuilderFactory factory = DocumentBuilderFactory
                .newInstance();
        try {
            // refuse DOCTYPE declarations so that no external entities are resolved
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException e) {
            // If the parser lacks the DOCTYPE feature, it falls back to leaving entity references
            // unexpanded.
            factory.setExpandEntityReferences(false);
        }

        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(new InputSource(inp));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return doc;
    }

    @Override
    public String getTagText(Object xmlFragment, String tag) throws IllegalArgumentException {
        String content = "";

        if (xmlFragment != null) {
            Element elem = (Element) xmlFragment;
            NodeList nodelist = elem.getElementsByTagName(tag);
            if (nodelist.getLength() != 1) {
                throw new IllegalArgumentException(String.format("Tag '%s' is not found or is not unique", tag));
            }
            content = nodelist.item(0).getTextContent();
        }

        return content;
    }

    @Override
    List<String> getTagTexts(Object xmlFragment, String tag) {
        // Returns the text of every matching descendant in document order, and an empty list,
        // never null, when there is no fragment or no match.
        List<String> strings = new ArrayList<String>();
        if (xmlFragment != null) {
            Element elem = (Element) xmlFragment;
            NodeList nodelist = elem.getElementsByTagName(tag);
            int c = nodelist.getLength();
            if (c > 0) {
                for (int i = 0; i < c; i++) {
                    strings.add(nodelist.item(i).getTextContent());
                }
            }
        }
        return strings;
    }

    @Override
    Request newRequest(String tagName, String firstParamName) {
        return new SoapRequest(tagName, firstParamName);
    }

    /**
     * Collects parameters as child elements in call order, always after a leading connectionID
     * element.
     */
    class SoapRequest extends CloudClient.Request {
        /**
         * The single %s receives the namespaced method element built in build().
         */
        private final String envelopeTemplate = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>%s</soap:Body></soap:Envelope>";
        private StringBuilder body;

        SoapRequest(String tagName, String firstParamName) {
            super(tagName, firstParamName);
            // Reads CloudConstants.connectionId once at construction, so a later change does not
            // reach requests already made.
            body = new StringBuilder(wrapTag("connectionID", CloudConstants.connectionId.toString()));
        }

        @Override
        CloudClient.Request addParameter(String name, Object value) {
            // String.valueOf turns null into "null", and &, < and > are escaped; for example value
            // "a<b" becomes <name>a&lt;b</name>. Names are not escaped, and returning this allows
            // chaining.
            body.append(wrapTag(name, escapeXml(String.valueOf(value))));
            return this;
        }

        @Override
        Object build() {
            // The method element wraps connectionID plus the parameters, then sits inside
            // soap:Body. For example tag "GetX" gives <GetX
            // xmlns=...><connectionID>..</connectionID>..</GetX>.
            return String.format(envelopeTemplate, wrapTagWithNamespace(getTagName(), body.toString()));
        }

        private String wrapTag(String tag, String content) {
            return String.format("<%s>%s</%s>", tag, content, tag);
        }
        private String escapeXml(String text) {
            // "&" is replaced first so the ampersands introduced by &lt; and &gt; are not escaped
            // a second time.
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        }
        private String wrapTagWithNamespace(String tag, String content) {
            return String.format("<%s xmlns=\"http://www.vendor.example/Protocols/ProtocolTestSupport/V1\">%s</%s>", tag, content, tag);
        }
    }
}
