/*
 * Turns an XML controller-layout description into a list of ControlSpec objects, each holding the
 * on-screen components of one layout element. getLayoutList2 is the only public entry: parseXml
 * builds the DOM, getOrigin reduces baseUrl to its protocol and authority, and parseDocument hands
 * each layout element to parseLayout2. parseLayout2 finds components through their id children and
 * passes each to parseComponent, which dispatches on the element's tag to a per-type parser. Those
 * parsers share parseGeometry and the getStick*2 helpers, which fall back to sizes derived from
 * the parsed geometry when an optional element is absent. Malformed layouts, components and images
 * are logged and skipped one by one, so one bad entry does not discard the rest.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.webkit.URLUtil;

import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class LayoutParser
{
	/**
	 * Default hotspot offset, as a fraction of the stick element's own width and height, applied
	 * to x and y alike.
	 */
	private static final float HOTSPOT_RATIO = 0.5f;
	
	/**
	 * Default joystick and navigator range, as a fraction of the outer component's width rather
	 * than the stick's; a component 300 wide gets range "150".
	 */
	private static final float RANGE_RATIO = 0.5f;
	
	/**
	 * Default joystick and navigator deadzone, as a fraction of the width passed to
	 * getStickDeadzone2; the product is truncated to an int, so a width of 75 gives "22".
	 */
	private static final float DEADZONE_WIDTH_RATIO = 0.3f;
	
	/**
	 * Used only by parseTrigger, where the default deadzone is this fraction of the trigger's own
	 * height; a height of 200 gives "40".
	 */
	private static final float DEADZONE_HEIGHT_RATIO = 0.2f;
	
	// log tag
	private static final String TAG = "UBParser";
	
	
    /**
     * Parse geometry element.<br>
     * Parse geometry information of component layout from componentElement.
     * 
     * @param componentElement - parent node of geometry element
     * @return parsed geometry, or null if componentElement is null
     */
	@TargetApi(8)
	private static StickConfig parseGeometry( Element componentElement )
	{
		// A null element gives null, but any other element always yields a StickConfig, even when
		// none of its fields could be read.
		if( componentElement == null )
			return null;
		
		Element widthElement, heightElement, xElement, yElement;
		StickConfig stickConfig = new StickConfig();
		try
		{
			// getElementsByTagName searches all descendants in document order, so item(0) can come
			// from a nested stick element if the component's own width, height, x or y appear
			// after it.
			widthElement = (Element) componentElement.getElementsByTagName( "width" ).item( 0 );
			heightElement = (Element) componentElement.getElementsByTagName( "height" ).item( 0 );
			xElement = (Element) componentElement.getElementsByTagName( "x" ).item( 0 );
			yElement = (Element) componentElement.getElementsByTagName( "y" ).item( 0 );
			
			// Fields are filled in order; a missing element or a non-numeric width or height
			// throws, the catch swallows it, and every field after that point keeps the value
			// StickConfig's constructor gave it. x and y are kept as unparsed text.
			stickConfig.width = Integer.parseInt( widthElement.getTextContent() );
			stickConfig.height = Integer.parseInt( heightElement.getTextContent() );
			stickConfig.xText = xElement.getTextContent();
			stickConfig.yText = yElement.getTextContent();
		}
		catch( Exception e )
        {
        }
		
		return stickConfig;
	}
	

    /**
     * Parse navigator element<br>
     * Parse navigator information of component layout from componentElement.
     * 
     * @param componentElement - parent node of navigator element
     * @return navigator component, or null
     */
    @TargetApi(8)
    private static NavigatorView parseNavigator(Element componentElement, String prevHashCode, String prevChangedTime) {
        // A null element or a null or empty prevHashCode gives null before any child element is
        // read.
        if(componentElement == null || prevHashCode == null || prevHashCode.length() == 0) return null;

        // step 1. get direction and type elements
        String direction = null;
        String type = null;
        // direction and type are both required: a missing element makes getTextContent throw, and
        // the navigator is rejected with null.
        try {
            Element directionElement = (Element) componentElement.getElementsByTagName("direction").item(0);
            Element typeElement = (Element) componentElement.getElementsByTagName("type").item(0);
            direction = directionElement.getTextContent();
            type = typeElement.getTextContent();
        }
        catch(Exception e) {
            UBLog.i(TAG, "parserNavigator() direction or type element is invalid, " + e.toString());
            return null;
        }

        // step 2. parse geometry element
        StickConfig stickConfig = parseGeometry(componentElement);

        // step 3-1. parser navigator, stick
        if(type.compareTo("stick") == 0) {
            // step 3-1-1. get stick element
            Element stickElement = getStickElement2(componentElement);
            // Only stick navigators need the nested stick element, because the hotspot geometry is
            // read from it.
            if(stickElement == null) {
                UBLog.i(TAG, "parserNavigator() stick element is invalid");
                return null;
            }

            // step 3-1-2. parse stick geometry element
            StickConfig hotspotConfig = parseGeometry(stickElement);

            // step 3-1-4. get hotspot
            String hotspotXText;
            String hotspotYText;
            {
                // Hotspot and deadzone defaults are derived from the stick's own size in
                // hotspotConfig, while the range default uses the outer component's width in
                // stickConfig.
                String[] hotspotText = getStickHotspot2(stickElement, hotspotConfig);
                hotspotXText = hotspotText[0];
                hotspotYText = hotspotText[1];
            }

            // step 3-1-5. get range
            String rangeText = getStickRange2(stickElement, stickConfig);

            // step 3-1-5. get deadzone
            String deadzoneText = getStickDeadzone2(stickElement, hotspotConfig);

            // step 3-1-6. create navigator
            NavigatorView navigator = new NavigatorView(
                    prevHashCode, prevChangedTime, direction, type, stickConfig, hotspotConfig, hotspotXText, hotspotYText, rangeText, deadzoneText);

            return navigator;
        }
        // step 3-2. parser navigator, dpad
        else if(type.compareTo("dpad") == 0) {
            // A dpad keeps only direction, type and outer geometry; no stick, hotspot, range or
            // deadzone is read for it.
            NavigatorView navigator = new NavigatorView(
            		prevHashCode, prevChangedTime, direction, type, stickConfig);
            return navigator;
        }
        else {
            // Type matching is exact and case-sensitive, so any other text, including surrounding
            // whitespace, ends here and the method returns null.
            UBLog.i(TAG, "parserNavigator() type is invalid, type should be stick or dpad");
        }
        
        return null;
    }

    /**
     * Parse touch element<br>
     * Parse touch information of component layout from componentElement.
     * 
     * @param componentElement - parent node of touch element
     * @return touch component, or null
     */
    @TargetApi(8)
    private static TouchComponent parseTouch(Element componentElement, String prevHashCode, String prevChangedTime) {
        // Same guard as the other component parsers: a null element or empty prevHashCode gives
        // null.
        if(componentElement == null || prevHashCode == null || prevHashCode.length() == 0) return null;

        // step 1. parse geometry element
        StickConfig stickConfig = parseGeometry(componentElement);
        
        // step 1-1. Get the value of zOrder from the touch component.
        String zOrder = null;
        // zorder is optional; a missing element makes getTextContent throw and the order falls
        // back to "0".
        try
        {
        	Element zOrderElement = (Element)componentElement.getElementsByTagName("zorder").item(0);
        	zOrder = zOrderElement.getTextContent();
        }
        
        catch(Exception e)
        {
        	e.printStackTrace();
        	zOrder = "0";
        }

        // step 2. create touch component
        return new TouchComponent(prevHashCode, prevChangedTime, stickConfig, zOrder);
    }

    /**
     * Parse trigger element<br>
     * Parse trigger information of component layout from componentElement.
     * 
     * @param componentElement - parent node of trigger element
     * @return trigger component, or null
     */
    @TargetApi(8)
    private static TriggerView parseTrigger(Element componentElement, String prevHashCode, String prevChangedTime) {
        // The stick element is checked before type, so a trigger without a stick is rejected even
        // when its type is valid.
        if(componentElement == null || prevHashCode == null || prevHashCode.length() == 0) return null;

        // step 1. get stick element
        Element stickElement = getStickElement2(componentElement);
        if(stickElement == null) {
            UBLog.i(TAG, "parserTrigger() stick element is invalid");
            return null;
        }

        // step 2. get type and rebound elements
        String type = null;
        String rebound = null;
        try {
            Element typeElement = (Element) componentElement.getElementsByTagName("type").item(0);
            type = typeElement.getTextContent();
        }
        catch(Exception e) {
            UBLog.i(TAG, "parserTrigger() type element is invalid, " + e.toString());
            return null;
        }
        // rebound is optional and stays null when absent, unlike type above, whose absence rejects
        // the trigger.
        try {
            Element reboundElement = (Element) componentElement.getElementsByTagName("rebound").item(0);
            rebound = reboundElement.getTextContent();
        }
        catch(Exception e) {
            UBLog.i(TAG, "parserTrigger() rebound is not define, use default value");
        }

        // step 3. parse geometry of trigger element and stick element
        StickConfig stickConfig = parseGeometry(componentElement);
        StickConfig hotspotConfig = parseGeometry(stickElement);

        // step 4. get hotspot 
        String hotspotXText;
        String hotspotYText;
        {
            String[] hotspotText = getStickHotspot2(stickElement, hotspotConfig);
            hotspotXText = hotspotText[0];
            hotspotYText = hotspotText[1];
        }

        // step 5. get range
        String rangeText;
        // The default range is the vertical travel left for the stick, outer height minus stick
        // height, so heights 200 and 50 give "150"; getStickRange2 instead uses half the outer
        // width.
        try {
            Element rangeElement = (Element) stickElement.getElementsByTagName("range").item(0);
            rangeText = rangeElement.getTextContent();
            UBLog.i(TAG, "parserTrigger() stick range is defined: " + rangeText);
        }
        catch(Exception e) {
            rangeText = String.valueOf(stickConfig.height - hotspotConfig.height);
            UBLog.i(TAG, "parserTrigger() stick range: " + rangeText);
        }
        // get deadzone
        String deadzoneText;
        // The default deadzone is based on the trigger's own height, not on the stick's width as
        // in getStickDeadzone2.
        try {
            Element deadzoneElement = (Element) stickElement.getElementsByTagName("deadzone").item(0);
            deadzoneText = deadzoneElement.getTextContent();
            UBLog.i(TAG, "parserTrigger() stick deadzone is defined: " + deadzoneText);
        }
        catch(Exception e) {
            deadzoneText = String.valueOf((int) (stickConfig.height * DEADZONE_HEIGHT_RATIO));
            UBLog.i(TAG, "parserTrigger() stick deadzone: " + deadzoneText);
        }

        // step 6. create TriggerView
        return new TriggerView(prevHashCode, prevChangedTime, type, rebound, stickConfig, hotspotConfig, hotspotXText, hotspotYText, rangeText, deadzoneText);
    }

    /**
     * Parse component element<br>
     * Parse component information of component layout from componentElement.
     * 
     * @param componentElement - parent node of component element
     * @return parsed component, or null
     */
    @TargetApi(8)
    private static BaseLayoutElement parseComponent(Context context, ControlSpec prevControlSpec, Element componentElement, String dirPath) {
        // context and componentElement are required; prevControlSpec is used inside the try below,
        // so a null one ends in a caught exception and a null result.
        if(context == null || componentElement == null) {
            UBLog.w(TAG, "parserComponent() error, context: " + context + ", componentElement: " + componentElement);
            return null;
        }
        
        // step 0. get name
        String name = null;
        // name is optional and stays null when absent.
        try {
            Element nameElement = (Element) componentElement.getElementsByTagName("name").item(0);
            name = nameElement.getTextContent();
        }
        catch(Exception e) {
        }

        // step 1. create component by type
        BaseLayoutElement component = null;
        String id = null;
        String mapTo = null;
        try {
            // id and mapto are both required; if either is missing, getTextContent throws,
            // component stays null and the element is rejected after the catch.
            Element idElement = (Element) componentElement.getElementsByTagName("id").item(0);
            id = idElement.getTextContent();
            Element maptoElement = (Element) componentElement.getElementsByTagName("mapto").item(0);
            mapTo = maptoElement.getTextContent();

            // store the default mapping unless a value is already set for this id
            Map<String, String> properties = prevControlSpec.properties;
            // An existing non-empty entry for this id is never overwritten, so the first mapping
            // wins. This runs before the tag is checked, so even an element of unknown type
            // records its mapping.
            if(properties != null) {
                String property = properties.get(id);
                if(property == null || property.length() == 0) {
                    properties.put(id, mapTo);
                }
            }

            // The tag name picks the parser; matching is exact and case-sensitive, and unknown
            // tags map to -1.
            String componentType = componentElement.getTagName();
            int step = 0;
            
            switch(componentType) {
            
	            case "button" : {
	            	step = 0;
	            	break;
	            }
	            
	            case "joystick" : {
	            	step = 1;
	            	break;
	            }
	            
	            case "navigator" : {
	            	step = 2;
	            	break;
	            }
	            
	            case "trigger" : {
	            	step = 3;
	            	break;
	            }
	            
	            case "touch" : {
	            	step = 4; 
	            	break;
	            }
	            
	            default : {
	            	step = -1;
            	}
            }
            
            // The parsers called from cases 1 to 4 can return null; a null component makes
            // setMapTo below throw, the catch swallows it, and the null check after the block then
            // rejects the element.
            switch(step) {
	            case 0: {
	            	StickConfig stickconfig = parseGeometry(componentElement);
	            	// Buttons need only the outer geometry, so they are built inline.
	            	component = new ButtonComponent(id, name, stickconfig);
	            	break;
	            }
	
	            case 1: {
	            	// id and name go in as the parsers' prevHashCode and prevChangedTime
	            	// arguments.
	            	component = parseJoystick(componentElement, id, name);
	            	break;
	            }
	            
	            case 2: {
	            	component = parseNavigator(componentElement, id, name);
	            	break;
	            }
	            
	            case 3: {
	            	component = parseTrigger(componentElement, id, name);
	            	break;
	            }
	            
	            case 4: {
	            	component = parseTouch(componentElement, id, name);
	            	break;
	            }
	            
	            default: {
	            	UBLog.w(TAG, "parserComponent() error, unknown tag: " + componentElement.getTagName());
            	}
            }
            // mapTo is set after construction because none of the per-type parsers receive it.
            component.setMapTo(mapTo); 
        }
        catch(Exception e) {
        }
        if(component == null) {
            UBLog.w(TAG, "parserComponent() error, ubComponent: " + component);
            return null;
        }

        // step 2. load image resource into ubComponent
        {
            // Image URLs are keyed by stage and mode, where stage is the tag of the image
            // element's parent; TouchComponent, for example, reads the key "touch_normal".
            Map<String, String> images = new HashMap<String, String>();

            // one element for each image node
            int imageSize = componentElement.getElementsByTagName("image").getLength();
            for(int index = 0; index < imageSize; index++) {
                // get stage and mode elements for a given image node
                String stage = null;
                String mode = null;
                String url = null;
                try {
                    // The index-th image, mode and url elements are paired by position, so each
                    // image should hold one mode and one url and no other mode or url element may
                    // sit elsewhere in the component, or the pairing shifts.
                    Node stageElement = componentElement.getElementsByTagName("image").item(index).getParentNode();
                    stage = stageElement.getNodeName();
                    Element modeElement = (Element) componentElement.getElementsByTagName("mode").item(index);
                    mode = modeElement.getTextContent();
                    Element urlElement = (Element) componentElement.getElementsByTagName("url").item(index);
                    url = urlElement.getTextContent();
                }
                catch(Exception e) {
                    // An image whose mode or url is missing is skipped; the remaining images still
                    // load.
                    UBLog.w(TAG, "parserComponent() image is invalid");
                    continue;
                }

                // bundled drawables are used as is, others are resolved against dirPath
                String prefix = hasImageResource2(context, "ic_" + component.resolveImageName(url)) ? "" : dirPath;
                // A later image with the same stage and mode replaces an earlier one in the map.
                images.put(stage + "_" + mode, prefix + url);
            }

            // The map is handed over even when empty, so a component without any valid image
            // receives an empty map.
            component.setImages(images);
        }

        // step 3. return the component parse information
        return component;
    }

    /**
     * Keeps only protocol and authority (host and, when given, port), dropping path, query and
     * fragment; null, empty, invalid or unparsable input gives null.
     */
    private static String getOrigin(String url) {
        String origin = null;
        if(url != null && url.length() != 0 && URLUtil.isValidUrl(url)) {
            try {
                URL tempUrl = new URL(url);
                origin = tempUrl.getProtocol() + "://" + tempUrl.getAuthority();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return origin;
    }

    /**
     * Returns the stick's range text as written, or, when the range element is absent, half the
     * outer component's width truncated to an int.
     */
    @TargetApi(8)
    private static String getStickRange2(Element stickElement, StickConfig stickConfig) {
        String rangeText;
        try {
            Element rangeElement = (Element) stickElement.getElementsByTagName("range").item(0);
            rangeText = rangeElement.getTextContent();
            UBLog.i(TAG, "getStickRange() stick range is defined: " + rangeText);
        }
        catch (Exception e) {
            rangeText = String.valueOf((int) (stickConfig.width * RANGE_RATIO));
            UBLog.i(TAG, "getStickRange() stick range: " + rangeText);
        }
        return rangeText;
    }

    /**
     * Parse joystick element<br>
     * Parse joystick information of component layout from componentElement.
     * 
     * @param componentElement - parent node of joystick element
     * @return joystick component, or null
     */
    @TargetApi(8)
    private static JoystickControl parseJoystick(
            Element componentElement, String prevHashCode, String prevChangedTime) {
        // A null element or an empty prevHashCode gives null before any child element is read.
        if(componentElement == null || prevHashCode == null || prevHashCode.length() == 0) return null;

        // step 1. get stick element
        Element stickElement = getStickElement2(componentElement);
        // The stick child is required because the hotspot geometry is read from it.
        if(stickElement == null) {
            UBLog.i(TAG, "parserJoystick() stick element is invalid");
            return null;
        }

        // step 2. parse geometry element
        StickConfig stickConfig = parseGeometry(componentElement);

        // step 3. parse sub stick element
        StickConfig hotspotConfig = parseGeometry(stickElement);

        // step 4. get hotspot 
        String hotspotXText;
        String hotspotYText;
        {
            // Hotspot and deadzone defaults come from hotspotConfig (the stick), while range uses
            // stickConfig (the outer component), so both configs are parsed before these calls.
            String[] hotspotText = getStickHotspot2(stickElement, hotspotConfig);
            hotspotXText = hotspotText[0];
            hotspotYText = hotspotText[1];
        }

        // step 5. get range
        String rangeText = getStickRange2(stickElement, stickConfig);

        // step 5. get deadzone
        String deadzoneText = getStickDeadzone2(stickElement, hotspotConfig);

        // step 6. create joystick component
        JoystickControl joystick = new JoystickControl(prevHashCode, prevChangedTime, stickConfig, hotspotConfig, hotspotXText, hotspotYText, rangeText, deadzoneText);

        return joystick;
    }

    /**
     * Returns the first stick descendant in document order, or null when there is none, since
     * NodeList.item returns null past the end; the catch also covers a null componentElement.
     */
    private static Element getStickElement2(Element componentElement) {
        Element stickElement = null;
        try {
            stickElement = (Element) componentElement.getElementsByTagName("stick").item(0);
        }
        catch(Exception e) {
            UBLog.i(TAG, "getStickElement() " + e.toString());
        }
        return stickElement;
    }
    
    // loads the document at the given URL
    private static Document loadDocument(String urlString) {
        // Null, empty or malformed URLs are rejected before any download. normalize merges
        // adjacent text nodes and drops empty ones.
        if(urlString == null || urlString.length() == 0 || !URLUtil.isValidUrl(urlString)) {
            return null;
        }

        Document document = (Document) ImageDownloader.download2(urlString);
        if(document != null) {
            document.getDocumentElement().normalize();
        }

        return document;
    }

    /**
     * Parse layout element<br>
     * Parse layout information of component layout from layoutElement and store the result to UBLayout.
     * 
     * @param layoutElement - parent node of layout element
     * @return UBLayout
     */
    private static ControlSpec parseLayout2(Context context, Element layoutElement, String dirPath, String version, String seq, String id, String width, String height) {
        // Every string argument must be non-empty; otherwise the whole layout is logged and
        // rejected with null, which parseDocument then skips.
        if(context == null || layoutElement == null || version == null || version.length() == 0
           || seq == null || seq.length() == 0
           || id == null || id.length() == 0 || width == null || width.length() == 0
           || height == null || height.length() == 0
           ) {
            UBLog.w(TAG, "parseLayout() error, context: " + context + ", layoutElement: " + layoutElement 
                    + ", version: " + version + ", seq: " + seq
                    + ", id: " + id + ", width: " + width 
                    + ", height: " + height);
            return null;
        }

        // step 1. create UBLayout
        ControlSpec controlSpec = new ControlSpec(version, seq, id, width, height);

        // step 2. parse component
        NodeList componentChildNodes = layoutElement.getElementsByTagName("id"); // "id" means id of button, joystick ...
        // Each id element's parent is treated as a component element, so an element without an id
        // descendant is never parsed.
        for(int i = 0; i < componentChildNodes.getLength(); ++i) {
            Node idNode = componentChildNodes.item(i);
            if(idNode.getNodeType() != Node.ELEMENT_NODE) continue;

            // parse one component
            Element componentElement = (Element) idNode.getParentNode();  
            String nodeName = componentElement.getTagName();
            // The layout's own id has the layout element as parent and is skipped here;
            // parseDocument already read it as the layout id.
            if(nodeName.compareTo("layout") == 0) continue;

            // update key/value to properties
            BaseLayoutElement component = parseComponent(context, controlSpec, componentElement, dirPath);
            // A rejected component is logged and left out; parsing continues with the next id.
            if(component == null) {
                UBLog.w(TAG, "parseLayout() parserComponent error");
            }
            else {
                UBLog.i(TAG, "parseLayout() add component to UBComponent List"
                        + ", id: " + component.id
                        + ", name: " + component.name);
                controlSpec.children.add(component);
            }
        }

        // step 3. return the layout result
        return controlSpec;
    }


    /**
     * Returns {x, y} text from the stick's hotSpot element. If hotSpot or either coordinate is
     * missing, both fall back together to half the given config's width and height; an 80 x 60
     * stick gives "40" and "30".
     */
    @TargetApi(8)
    private static String[] getStickHotspot2(Element stickElement, StickConfig stickConfig) {
        String hotspotXText;
        String hotspotYText;
        try {
            Element hotspotElement = (Element) stickElement.getElementsByTagName("hotSpot").item(0);
            Element hotspotXElement = (Element) hotspotElement.getElementsByTagName("x").item(0);
            Element hotspotYElement = (Element) hotspotElement.getElementsByTagName("y").item(0);
            hotspotXText = hotspotXElement.getTextContent();
            hotspotYText = hotspotYElement.getTextContent();
            UBLog.i(TAG, "getStickHotspot() stick hotSpot is defined, hotSpotX: " + hotspotXText + ", hotSpotY: " + hotspotYText);
        }
        catch(Exception e) {
            hotspotXText = String.valueOf((int) (stickConfig.width * HOTSPOT_RATIO));
            hotspotYText = String.valueOf((int) (stickConfig.height * HOTSPOT_RATIO));
            UBLog.i(TAG, "getStickHotspot() stick hotSpotX: " + hotspotXText + ", hotSpotY: " + hotspotYText);
        }
        return new String[] {hotspotXText, hotspotYText};
    }

    /**
     * Reads the stick's deadzone text, or defaults to that fraction of the width of the config
     * passed in; joystick and navigator pass the stick's hotspotConfig, so a stick 100 wide gives
     * "30".
     */
    @TargetApi(8)
    private static String getStickDeadzone2(Element stickElement, StickConfig stickConfig) {
        String deadzoneText;
        try {
            Element deadzoneElement = (Element) stickElement.getElementsByTagName("deadzone").item(0);
            deadzoneText = deadzoneElement.getTextContent();
            UBLog.i(TAG, "getStickDeadzone() stick deadzone is defined: " + deadzoneText);
        }
        catch(Exception e) {
            deadzoneText = String.valueOf((int) (stickConfig.width * DEADZONE_WIDTH_RATIO));
            UBLog.i(TAG, "getStickDeadzone() stick deadzone: " + deadzoneText);
        }
        return deadzoneText;
    }

    /**
     * Returns the text of the first matching descendant, not only of a direct child, or null when
     * there is none or an argument is null or empty. parseDocument reads the layout's seq, id,
     * width and height this way, so those must come before any component carrying elements of the
     * same name.
     */
    @TargetApi(8)
    private static String getElementText(Element rootElement, String elementName) {
        if(rootElement == null || elementName == null || elementName.length() == 0) return null;

        NodeList nodeList = rootElement.getElementsByTagName(elementName);
        if(nodeList == null) return null;

        Element element = (Element)nodeList.item(0);
        if(element == null) return null;

        return element.getTextContent();
    }

    /**
     * Returns null when context is null, the content is null or empty, or the XML does not parse;
     * otherwise the list from parseDocument, which is empty when no layout is valid.
     */
    public static List<ControlSpec> getLayoutList2(Context context, String baseUrl, String duiContent)
    {
        if(context == null)
        {
            UBLog.w(TAG, "getLayoutList() error, context: " + context);
            return null;
        }
        
        if(duiContent != null && duiContent.length() > 0)
        {
            Document document = parseXml(duiContent);
            
            if(document != null)
            {
                // Only the protocol and authority of baseUrl are passed on; they become the prefix
                // for image URLs that are not bundled drawables.
                return parseDocument(context, getOrigin(baseUrl), document);
            }
            
            else
            {
                UBLog.w(TAG, "getLayoutList() error, document: " + document);
                return null;
            }
        }
        
        else
        {
            UBLog.w(TAG, "getLayoutList() error, dui content is invalid");
            return null;
        }
    }

    /**
     * Parse document<br>
     * Parse every layout element of the given device layout document.
     * 
     * @param dirPath - prefix for image URLs that are not bundled resources
     * @param document - parsed device layout XML
     * @return zero or more than one UBLayout
     */
    private static List<ControlSpec> parseDocument(Context context, String dirPath, Document document) {
        // Both context and document are required; either being null gives null rather than an
        // empty list.
        if(context == null || document == null) {
            UBLog.w(TAG, "parse() error, context: " + context + ", document: " + document);
            return null;
        }

        // step 1. traverse the document to get device layout list
        List<ControlSpec> controlSpecList = new ArrayList<ControlSpec>();
        // getElementsByTagName returns every layout element in the document, nested ones included,
        // in document order; each valid one becomes its own ControlSpec.
        NodeList layoutChildNodes = document.getElementsByTagName("layout");
        for(int i = 0; i < layoutChildNodes.getLength(); ++i) {
            Node version = layoutChildNodes.item(i);
            if(version.getNodeType() != Node.ELEMENT_NODE) continue;

            // parse one version
            Element layoutElement = (Element) version;
            // getAttribute returns an empty string for a missing attribute, so a layout without a
            // version is rejected by parseLayout2.
            String currentVersion = layoutElement.getAttribute("version");
            // parse common information
            String seq = getElementText(layoutElement, "seq");
            String prevHashCode = getElementText(layoutElement, "id");
            String width = getElementText(layoutElement, "width");
            String height = getElementText(layoutElement, "height");
            ControlSpec ctrlSpec = parseLayout2(context, layoutElement, dirPath, currentVersion, seq, prevHashCode, width, height);
            // A rejected layout is logged and skipped; the remaining layouts are still returned.
            if(ctrlSpec == null) {
                UBLog.w(TAG, "parse() parseLayout error, version: " + currentVersion
                        + ", seq: " + seq
                        + ", id: " + prevHashCode
                        + ", width: " + width
                        + ", height: " + height);
            }
            else {
                UBLog.i(TAG, "parse() add layout to UBLayout List"
                        + ", version: " + currentVersion
                        + ", seq: " + seq
                        + ", id: " + prevHashCode
                        + ", width: " + width
                        + ", height: " + height);
                controlSpecList.add(ctrlSpec);
            }
        }

        // step 2. return layout list
        return controlSpecList;
    }

    // converts the dui content to a document object
    private static Document parseXml(String duiContents)
    {
    	// Returns null for null or empty input and for any parse failure, whose stack trace is
    	// only printed.
    	Document parsedDocument = null;
    	if(duiContents != null && duiContents.length() != 0)
    	{
	    	try
	    	{
	    		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	    		// do not resolve external entities; ignored where the parser does not support the features
	    		try
	    		{
	    			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    		}
	    		catch (Exception ignored)
	    		{
	    		}
	    		// Entity references are kept as nodes rather than replaced by their text.
	    		documentBuilderFactory.setExpandEntityReferences(false);
				DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
				
				// The string is read as characters through a StringReader, so the encoding named
				// in the XML declaration does not affect decoding.
				InputSource sourceDocument = new InputSource(new StringReader(duiContents));
				parsedDocument = documentBuilder.parse(sourceDocument);
				// Merges adjacent text nodes so each value is held in a single text node.
				parsedDocument.getDocumentElement().normalize();
			}
	    	
	    	catch (Exception e)
			{
				e.printStackTrace();
			}
    	}
    	
        return parsedDocument;
    }

    /**
     * Returns false for a null context or a null or empty name without any lookup.
     */
    private static boolean hasImageResource2(Context context, String imageName) {
        if(context == null || imageName == null || imageName.length() == 0) {
            UBLog.w(TAG, "hasImageResource() error, context: " + context + ", name: " + imageName);
            return false;
        }

        boolean isImageExist = false;
        String packageName = context.getPackageName();
        // The name is lowercased because Android resource names are lowercase; getIdentifier looks
        // only in the app's own package and returns 0 when no such drawable exists.
        int resId = context.getResources().getIdentifier(imageName.toLowerCase(), "drawable", packageName);

        if(resId != 0) {
            isImageExist = true;
        }

        return isImageExist;
    }
}
