/*
 * Turns an on-screen controller layout into an XML DOM and then into text or a file. buildDocument
 * writes a root "layout" element with the layout's header values, then one child per component,
 * and hands each child to a per-type helper. The helpers add size, location, image URLs and stick
 * or d-pad details, using the component view's current scale and centered position. Every helper
 * adds to the same Document it is given and returns that same object. The caller builds first,
 * then passes the result to documentToString or saveDocument; no state is kept between calls.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.annotation.TargetApi;

import java.io.File;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import widget.ComponentImageView;

/**
 * Has only static members and keeps no fields that change, so each call works only on the Document
 * and views it is passed.
 */
@TargetApi(8)
public class LayoutComposer {
    private static final String TAG = "UBComposer";
    /**
     * Spaces per nesting level; only saveDocument applies it, so documentToString output uses the
     * transformer's default indent width.
     */
    private static final int INDENT_AMOUNT = 4;

    /**
     * Truncates toward zero instead of rounding, e.g. size 101 at factor 0.5 gives 50 (50.5 cut
     * down), and 100 at 1.5 gives 150.
     */
    private static int scaleDimension(int size, float factor) {
        return (int) (size * factor);
    }

    // Bounds of the view after scaling, kept centered on its unscaled area.
    private static StickConfig measureBounds(ComponentImageView target) {
        StickConfig stickConfig = new StickConfig();
        float currentScale = target.getScaleX();
        // Reads the declared layout-param size, not the measured size, so the params must hold an
        // explicit pixel size for the result to mean anything.
        int originalWidth = target.getLayoutParams().width;
        int originalHeight = target.getLayoutParams().height;
        // getScaleX gives the factor for both width and height; a view scaled only on Y would have
        // its height written unscaled.
        int width = scaleDimension(originalWidth, currentScale);
        int height = scaleDimension(originalHeight, currentScale);
        // Example: x 200, unscaled width 100, scale 1.5 gives width 150 and startX = 200 + (100 -
        // 150) / 2 = 175, so the wider box still shares the original center.
        int startX = centerOffset((int) target.getX(), originalWidth, width);
        int startY = centerOffset((int) target.getY(), originalHeight, height);
        stickConfig.x = startX;
        stickConfig.y = startY;
        stickConfig.width = width;
        stickConfig.height = height;
        return stickConfig;
    }

    /**
     * Adds trigger-specific children to componentElement: type, size, location, two image entries
     * and a nested stick block with its own size, offsets, range, dead zone and images.
     */
    private static Document appendTrigger(Document root, Element componentElement, BaseLayoutElement element, ComponentImageView componentView, ComponentImageView stickView) {
        // Without a stick view there is nothing to measure for the stick block, so the element is
        // left with only the base children buildDocument already added.
        if (stickView == null) {
            UBLog.e(TAG, "getTriggerDocument stickImageView is null");
            return root;
        }
        // Throws ClassCastException unless element is a TriggerView; buildDocument only routes
        // elements whose type string is "trigger" here.
        TriggerView trigger = (TriggerView) element;
        StickConfig measureBounds = measureBounds(componentView);
        StickConfig measureStickBounds = measureBounds(stickView);
        // The component's scale, not the stick's, is applied to every stick offset below, so
        // offsets stay in proportion to the scaled base.
        float currentScale = componentView.getScaleX();
        Element type = root.createElement("type");
        // The trigger's direction string becomes the text of the "type" element.
        type.appendChild(root.createTextNode(trigger.direction));
        componentElement.appendChild(type);
        Element rebound = root.createElement("rebound");
        rebound.appendChild(root.createTextNode(String.valueOf(trigger.rebound)));
        componentElement.appendChild(rebound);
        Element size = root.createElement("size");
        componentElement.appendChild(size);
        Element width = root.createElement("width");
        width.appendChild(root.createTextNode(String.valueOf(measureBounds.width)));
        size.appendChild(width);
        Element height = root.createElement("height");
        height.appendChild(root.createTextNode(String.valueOf(measureBounds.height)));
        size.appendChild(height);
        Element location = root.createElement("location");
        componentElement.appendChild(location);
        Element xCoord = root.createElement("x");
        xCoord.appendChild(root.createTextNode(String.valueOf(measureBounds.x)));
        location.appendChild(xCoord);
        Element yCoord = root.createElement("y");
        yCoord.appendChild(root.createTextNode(String.valueOf(measureBounds.y)));
        location.appendChild(yCoord);
        Element normalImage = root.createElement("image");
        componentElement.appendChild(normalImage);
        Element normalMode = root.createElement("mode");
        normalMode.appendChild(root.createTextNode("normal"));
        normalImage.appendChild(normalMode);
        Element normalPath = root.createElement("url");
        normalPath.appendChild(root.createTextNode(trigger.imageUrls.get("trigger_normal")));
        normalImage.appendChild(normalPath);
        Element pressImage = root.createElement("image");
        componentElement.appendChild(pressImage);
        Element pressMode = root.createElement("mode");
        pressMode.appendChild(root.createTextNode("pressed"));
        pressImage.appendChild(pressMode);
        Element pressPath = root.createElement("url");
        pressPath.appendChild(root.createTextNode(trigger.imageUrls.get("trigger_normal")));
        pressImage.appendChild(pressPath);
        Element stick = root.createElement("stick");
        componentElement.appendChild(stick);
        Element stickSize = root.createElement("size");
        stick.appendChild(stickSize);
        Element stickWidth = root.createElement("width");
        // Stick size comes from measuring the stick view, so it reflects the stick view's own
        // scale.
        stickWidth.appendChild(root.createTextNode(String.valueOf(measureStickBounds.width)));
        stickSize.appendChild(stickWidth);
        Element stickHeight = root.createElement("height");
        stickHeight.appendChild(root.createTextNode(String.valueOf(measureStickBounds.height)));
        stickSize.appendChild(stickHeight);
        Element stickLocation = root.createElement("location");
        stick.appendChild(stickLocation);
        Element stickX = root.createElement("x");
        // Stick offset is stored unscaled on the element and scaled here, e.g. stickLocation.x 20
        // at scale 1.5 gives 30.
        stickX.appendChild(root.createTextNode(String.valueOf(scaleDimension(trigger.stickLocation.x, currentScale))));
        stickLocation.appendChild(stickX);
        Element stickY = root.createElement("y");
        stickY.appendChild(root.createTextNode(String.valueOf(scaleDimension(trigger.stickLocation.y, currentScale))));
        stickLocation.appendChild(stickY);
        Element hotSpot = root.createElement("hotSpot");
        stick.appendChild(hotSpot);
        Element hotSpotX = root.createElement("x");
        hotSpotX.appendChild(root.createTextNode(String.valueOf(scaleDimension(trigger.hotSpotX, currentScale))));
        hotSpot.appendChild(hotSpotX);
        Element hotSpotY = root.createElement("y");
        hotSpotY.appendChild(root.createTextNode(String.valueOf(scaleDimension(trigger.hotSpotY, currentScale))));
        hotSpot.appendChild(hotSpotY);
        Element range = root.createElement("range");
        // Range is written as stored, with no scaling, unlike the hot spot and dead zone.
        range.appendChild(root.createTextNode(String.valueOf(trigger.range)));
        stick.appendChild(range);
        Element deadzone = root.createElement("deadzone");
        // Dead zone is scaled like the offsets, e.g. 10 at scale 0.5 gives 5.
        deadzone.appendChild(root.createTextNode(String.valueOf(scaleDimension(trigger.deadZone, currentScale))));
        stick.appendChild(deadzone);
        Element stickNormalImage = root.createElement("image");
        stick.appendChild(stickNormalImage);
        Element stickNormalMode = root.createElement("mode");
        stickNormalMode.appendChild(root.createTextNode("normal"));
        stickNormalImage.appendChild(stickNormalMode);
        Element stickNormalPath = root.createElement("url");
        stickNormalPath.appendChild(root.createTextNode(trigger.imageUrls.get("stick_normal")));
        stickNormalImage.appendChild(stickNormalPath);
        Element stickPressImage = root.createElement("image");
        stick.appendChild(stickPressImage);
        Element stickPressMode = root.createElement("mode");
        stickPressMode.appendChild(root.createTextNode("pressed"));
        stickPressImage.appendChild(stickPressMode);
        Element stickPressPath = root.createElement("url");
        // Uses the stick_pressed image when that key maps to a URL, otherwise the stick_tap one.
        stickPressPath.appendChild(root.createTextNode(trigger.imageUrls.get("stick_pressed") != null ? trigger.imageUrls.get("stick_pressed") : trigger.imageUrls.get("stick_tap")));
        stickPressImage.appendChild(stickPressPath);
        return root;
    }

    /**
     * Moves position by half the size difference; a negative half is also truncated toward zero,
     * e.g. (100 - 151) / 2 = -25.5 becomes -25.
     */
    private static int centerOffset(int position, int boundarySize, int elementSize) {
        return position + (int) (((float) boundarySize - elementSize) / 2.0f);
    }

    /**
     * Adds navigator children: a numeric direction, a style-named type, size, location and images,
     * then either a stick block or a d-pad block chosen by style.
     */
    private static Document appendNavigator(Document root, Element componentElement, BaseLayoutElement element, ComponentImageView componentView, ComponentImageView stickView) {
        // Checked even for d-pad navigators, so a d-pad without a stick view gets none of the
        // navigator children.
        if (stickView == null) {
            UBLog.e(TAG, "getNavigatorDocument stickImageView is null");
            return root;
        }
        NavigatorView navigator = (NavigatorView) element;
        StickConfig measureBounds = measureBounds(componentView);
        StickConfig measureStickBounds = measureBounds(stickView);
        float currentScale = componentView.getScaleX();
        // The numeric direction is written first; for the d-pad style it also sets how many
        // direction entries appear.
        Element direction = root.createElement("direction");
        direction.appendChild(root.createTextNode(String.valueOf(navigator.direction)));
        componentElement.appendChild(direction);
        Element type = root.createElement("type");
        type.appendChild(root.createTextNode(navigator.style));
        componentElement.appendChild(type);
        Element size = root.createElement("size");
        componentElement.appendChild(size);
        Element width = root.createElement("width");
        width.appendChild(root.createTextNode(String.valueOf(measureBounds.width)));
        size.appendChild(width);
        Element height = root.createElement("height");
        height.appendChild(root.createTextNode(String.valueOf(measureBounds.height)));
        size.appendChild(height);
        Element location = root.createElement("location");
        componentElement.appendChild(location);
        Element xCoord = root.createElement("x");
        xCoord.appendChild(root.createTextNode(String.valueOf(measureBounds.x)));
        location.appendChild(xCoord);
        Element yCoord = root.createElement("y");
        yCoord.appendChild(root.createTextNode(String.valueOf(measureBounds.y)));
        location.appendChild(yCoord);
        Element normalImage = root.createElement("image");
        componentElement.appendChild(normalImage);
        Element normalMode = root.createElement("mode");
        normalMode.appendChild(root.createTextNode("normal"));
        normalImage.appendChild(normalMode);
        Element normalPath = root.createElement("url");
        normalPath.appendChild(root.createTextNode(navigator.imageUrls.get("navigator_normal")));
        normalImage.appendChild(normalPath);
        Element pressImage = root.createElement("image");
        componentElement.appendChild(pressImage);
        Element pressMode = root.createElement("mode");
        pressMode.appendChild(root.createTextNode("pressed"));
        pressImage.appendChild(pressMode);
        Element pressPath = root.createElement("url");
        pressPath.appendChild(root.createTextNode(navigator.imageUrls.get("navigator_normal")));
        pressImage.appendChild(pressPath);
        // style must be non-null since equalsIgnoreCase is called on it; matching ignores case, so
        // "Stick" and "STICK" both take this branch.
        if (navigator.style.equalsIgnoreCase("stick")) {
            Element stick = root.createElement("stick");
            componentElement.appendChild(stick);
            Element stickSize = root.createElement("size");
            stick.appendChild(stickSize);
            Element stickWidth = root.createElement("width");
            stickWidth.appendChild(root.createTextNode(String.valueOf(measureStickBounds.width)));
            stickSize.appendChild(stickWidth);
            Element stickHeight = root.createElement("height");
            stickHeight.appendChild(root.createTextNode(String.valueOf(measureStickBounds.height)));
            stickSize.appendChild(stickHeight);
            Element stickLocation = root.createElement("location");
            stick.appendChild(stickLocation);
            Element stickX = root.createElement("x");
            stickX.appendChild(root.createTextNode(String.valueOf(scaleDimension(navigator.stickLocation.x, currentScale))));
            stickLocation.appendChild(stickX);
            Element stickY = root.createElement("y");
            stickY.appendChild(root.createTextNode(String.valueOf(scaleDimension(navigator.stickLocation.y, currentScale))));
            stickLocation.appendChild(stickY);
            Element hotSpot = root.createElement("hotSpot");
            stick.appendChild(hotSpot);
            Element hotSpotX = root.createElement("x");
            hotSpotX.appendChild(root.createTextNode(String.valueOf(scaleDimension(navigator.hotSpotX, currentScale))));
            hotSpot.appendChild(hotSpotX);
            Element hotSpotY = root.createElement("y");
            hotSpotY.appendChild(root.createTextNode(String.valueOf(scaleDimension(navigator.hotSpotY, currentScale))));
            hotSpot.appendChild(hotSpotY);
            Element range = root.createElement("range");
            // Here range is scaled by the component scale, e.g. 80 at 1.5 gives 120, while trigger
            // and joystick write range unscaled.
            range.appendChild(root.createTextNode(String.valueOf(scaleDimension(navigator.range, currentScale))));
            stick.appendChild(range);
            Element deadzone = root.createElement("deadzone");
            deadzone.appendChild(root.createTextNode(String.valueOf(scaleDimension(navigator.deadZone, currentScale))));
            stick.appendChild(deadzone);
            Element stickNormalImage = root.createElement("image");
            stick.appendChild(stickNormalImage);
            Element stickNormalMode = root.createElement("mode");
            stickNormalMode.appendChild(root.createTextNode("normal"));
            stickNormalImage.appendChild(stickNormalMode);
            Element stickNormalPath = root.createElement("url");
            stickNormalPath.appendChild(root.createTextNode(navigator.imageUrls.get("stick_normal")));
            stickNormalImage.appendChild(stickNormalPath);
            Element stickPressImage = root.createElement("image");
            stick.appendChild(stickPressImage);
            Element stickPressMode = root.createElement("mode");
            stickPressMode.appendChild(root.createTextNode("pressed"));
            stickPressImage.appendChild(stickPressMode);
            Element stickPressPath = root.createElement("url");
            stickPressPath.appendChild(root.createTextNode(navigator.imageUrls.get("stick_pressed") != null ? navigator.imageUrls.get("stick_pressed") : navigator.imageUrls.get("stick_tap")));
            stickPressImage.appendChild(stickPressPath);
        } else if (navigator.style.equalsIgnoreCase("dpad")) {
            // The dpad element is attached before the direction is checked, so an invalid
            // direction leaves an empty dpad element in the output.
            Element dpad = root.createElement("dpad");
            componentElement.appendChild(dpad);
            String[] strArr;
            // Only 4 and 8 are accepted; 4 gives the four straight directions in the order right,
            // down, left, up.
            if (navigator.direction == 4) {
                strArr = new String[]{
                        "right",
                        "down",
                        "left",
                        "up"
                };
            } else if (navigator.direction != 8) {
                UBLog.w(TAG, "getNavigatorDocument() direction is invalid");
                // Returns the document early with the warning logged; other components are still
                // processed by buildDocument.
                return root;
            } else {
                // Eight names, with each diagonal placed between its two straight neighbours,
                // starting at right.
                strArr = new String[]{
                        "right",
                        "down-right",
                        "down",
                        "down-left",
                        "left",
                        "up-left",
                        "up",
                        "up-right"
                };
            }

            // The bound equals the array length because direction is 4 or 8 by this point, so the
            // index stays in range.
            for (int i = 0; i < navigator.direction; i++) {
                Element directionElement = root.createElement(strArr[i]);
                dpad.appendChild(directionElement);
                Element directionImage = root.createElement("image");
                directionElement.appendChild(directionImage);
                Element directionMode = root.createElement("mode");
                directionMode.appendChild(root.createTextNode("pressed"));
                directionImage.appendChild(directionMode);
                Element directionPath = root.createElement("url");
                // The image key is the direction name plus "_pressed", e.g. "down-left_pressed";
                // with no such key the url element is still added but left empty.
                if (navigator.imageUrls.get(strArr[i] + "_pressed") != null) {
                    directionPath.appendChild(root.createTextNode(navigator.imageUrls.get(strArr[i] + "_pressed")));
                }
                directionImage.appendChild(directionPath);
            }
        }
        return root;
    }

    /**
     * Gives the view's position and declared size with no scale or centering applied, unlike
     * measureBounds.
     */
    private static StickConfig rawBounds(ComponentImageView componentView) {
        StickConfig stickConfig = new StickConfig();
        stickConfig.x = (int) componentView.getX();
        stickConfig.y = (int) componentView.getY();
        stickConfig.width = componentView.getLayoutParams().width;
        stickConfig.height = componentView.getLayoutParams().height;
        return stickConfig;
    }

    /**
     * Serializes the whole document to a string with an XML declaration, indentation and UTF-8
     * encoding; returns null on any transform error.
     */
    public static String documentToString(Document document) {
        try {
            StringWriter result = new StringWriter();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The value "no" keeps the XML declaration, in contrast to saveDocument, which omits
            // it.
            transformer.setOutputProperty("omit-xml-declaration", "no");
            transformer.setOutputProperty("method", "xml");
            transformer.setOutputProperty("indent", "yes");
            transformer.setOutputProperty("encoding", "UTF-8");
            // The transform writes into the StringWriter, whose buffer becomes the returned text.
            transformer.transform(new DOMSource(document), new StreamResult(result));
            UBLog.d(TAG, "getString() success.");
            return result.toString();
        } catch (TransformerConfigurationException e) {
            UBLog.d(TAG, "getString() failed: " + e);
            return null;
        } catch (TransformerException e) {
            UBLog.d(TAG, "getString() failed: " + e);
            return null;
        }
    }

    /**
     * The annotation covers the view calls made while measuring, such as getX and getScaleX, which
     * need API level 11.
     */
    @TargetApi(11)
    public static Document buildDocument(DuiLayout layout) {
        try {
            // A fresh empty document is created on every call, so repeated builds never share
            // nodes.
            Document root = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element layoutElement = root.createElement("layout");
            root.appendChild(layoutElement);
            // The layout's name goes into the version attribute of the root element.
            layoutElement.setAttribute("version", layout.getLayout().name);
            // A "seq" element is written in both branches; only its text source differs by whether
            // path is null.
            if (layout.getLayout().path != null) {
                Element seqElement = root.createElement("seq");
                seqElement.appendChild(root.createTextNode(layout.getLayout().path));
                layoutElement.appendChild(seqElement);
            } else {
                Element seqElement = root.createElement("seq");
                seqElement.appendChild(root.createTextNode(null));
                layoutElement.appendChild(seqElement);
            }
            // The layout's type string becomes the text of the layout-level "id" element.
            Element layoutID = root.createElement("id");
            layoutID.appendChild(root.createTextNode(layout.getLayout().type));
            layoutElement.appendChild(layoutID);
            Element size = root.createElement("size");
            layoutElement.appendChild(size);
            Element widthElement = root.createElement("width");
            // startValue is written as the layout width and endValue as its height.
            widthElement.appendChild(root.createTextNode(String.valueOf(layout.getLayout().startValue)));
            size.appendChild(widthElement);
            Element heightElement = root.createElement("height");
            heightElement.appendChild(root.createTextNode(String.valueOf(layout.getLayout().endValue)));
            size.appendChild(heightElement);
            // Components are written in the iteration order of the componentIds map's key set.
            for (BaseLayoutElement element : layout.componentIds.keySet()) {
                // The type string becomes the tag name, so it must be a legal XML name; otherwise
                // createElement throws a DOMException, which is not caught here.
                Element componentElement = root.createElement(element.type);
                layoutElement.appendChild(componentElement);
                Element id = root.createElement("id");
                id.appendChild(root.createTextNode(element.id));
                componentElement.appendChild(id);
                Element name = root.createElement("name");
                name.appendChild(root.createTextNode(element.name));
                componentElement.appendChild(name);
                // mapto is written only when set; a null mapTo leaves no element at all.
                if (element.mapTo != null) {
                    Element mapto = root.createElement("mapto");
                    mapto.appendChild(root.createTextNode(element.mapTo));
                    componentElement.appendChild(mapto);
                }
                // Zero counts as the default z-order and is not written, so only non-zero values
                // appear.
                if (element.zOrder != 0) {
                    Element zorder = root.createElement("zorder");
                    zorder.appendChild(root.createTextNode(Integer.toString(element.zOrder)));
                    componentElement.appendChild(zorder);
                }
                // Every key in componentIds must have a view in views. A missing one makes
                // componentView null, and getId throws NullPointerException. Only
                // ParserConfigurationException is caught, so that aborts the whole build.
                ComponentImageView componentView = layout.componentViews.get(layout.componentIds.get(element));
                // The stick view is stored under the component view's id plus a fixed offset.
                ComponentImageView stickView = layout.componentViews.get(componentView.getId() + layout.componentCount);
                // 65535 is the value no case below sets, so an unmatched type falls through to the
                // default branch.
                char c = 65535;
                // Picks a case by the type string's hash, then confirms with equals so a different
                // string with the same hash still falls to default.
                switch (element.type.hashCode()) {
                    case -1377687758:
                        if (element.type.equals("button")) {
                            c = 0;
                            break;
                        }
                        break;
                    case -1059891784:
                        if (element.type.equals("trigger")) {
                            c = 3;
                            break;
                        }
                        break;
                    case -938112708:
                        if (element.type.equals("joystick")) {
                            c = 1;
                            break;
                        }
                        break;
                    case 752822871:
                        if (element.type.equals("navigator")) {
                            c = 2;
                            break;
                        }
                        break;
                }
                // button, joystick, navigator and trigger map to 0, 1, 2 and 3; only the button
                // path ignores stickView.
                switch (c) {
                    case 0:
                        // Each helper returns the same Document it received, so this assignment
                        // keeps root pointing at the one document being built.
                        root = appendButton(root, componentElement, element, componentView);
                        break;
                    case 1:
                        root = appendJoystick(root, componentElement, element, componentView, stickView);
                        break;
                    case 2:
                        root = appendNavigator(root, componentElement, element, componentView, stickView);
                        break;
                    case 3:
                        root = appendTrigger(root, componentElement, element, componentView, stickView);
                        break;
                    // An unknown type keeps its element with id, name and optional mapto and
                    // zorder, but gets no size, location or images.
                    default:
                        UBLog.d(TAG, "Error component type.");
                        break;
                }
            }
            UBLog.d(TAG, "getDocument() success.");
            return root;
        } catch (ParserConfigurationException pce) {
            UBLog.d(TAG, "getDocument() failed: " + pce);
            return null;
        }
    }

    /**
     * Writes size, location and normal and pressed images for a button; needs no stick view, so it
     * never returns early.
     */
    private static Document appendButton(Document document, Element componentElement, BaseLayoutElement element, ComponentImageView componentView) {
        // Throws ClassCastException unless element is a ButtonComponent; buildDocument only calls
        // it for type "button".
        ButtonComponent buttonComponent = (ButtonComponent) element;
        StickConfig measureBounds = measureBounds(componentView);
        Element size = document.createElement("size");
        componentElement.appendChild(size);
        Element width = document.createElement("width");
        width.appendChild(document.createTextNode(String.valueOf(measureBounds.width)));
        size.appendChild(width);
        Element height = document.createElement("height");
        height.appendChild(document.createTextNode(String.valueOf(measureBounds.height)));
        size.appendChild(height);
        Element location = document.createElement("location");
        componentElement.appendChild(location);
        Element xCoord = document.createElement("x");
        xCoord.appendChild(document.createTextNode(String.valueOf(measureBounds.x)));
        location.appendChild(xCoord);
        Element yCoord = document.createElement("y");
        yCoord.appendChild(document.createTextNode(String.valueOf(measureBounds.y)));
        location.appendChild(yCoord);
        Element normalImage = document.createElement("image");
        componentElement.appendChild(normalImage);
        Element normalMode = document.createElement("mode");
        normalMode.appendChild(document.createTextNode("normal"));
        normalImage.appendChild(normalMode);
        Element normalPath = document.createElement("url");
        normalPath.appendChild(document.createTextNode(buttonComponent.imageUrls.get("button_normal")));
        normalImage.appendChild(normalPath);
        Element pressImage = document.createElement("image");
        componentElement.appendChild(pressImage);
        Element pressMode = document.createElement("mode");
        pressMode.appendChild(document.createTextNode("pressed"));
        pressImage.appendChild(pressMode);
        Element pressPath = document.createElement("url");
        // Pressed image uses button_pressed when present, otherwise button_tap.
        pressPath.appendChild(document.createTextNode(buttonComponent.imageUrls.get("button_pressed") != null ? buttonComponent.imageUrls.get("button_pressed") : buttonComponent.imageUrls.get("button_tap")));
        pressImage.appendChild(pressPath);
        return document;
    }

    /**
     * Writes the same base children as a button plus a stick block; returns early, leaving only
     * base children, when no stick view exists.
     */
    private static Document appendJoystick(Document document, Element componentElement, BaseLayoutElement element, ComponentImageView componentView, ComponentImageView stickView) {
        if (stickView == null) {
            UBLog.e(TAG, "getJoystickDocument stickImageView is null");
            return document;
        }
        // Throws ClassCastException unless element is a JoystickControl; buildDocument only routes
        // type "joystick" here.
        JoystickControl joystickControl = (JoystickControl) element;
        StickConfig measureBounds = measureBounds(componentView);
        StickConfig measureStickBounds = measureBounds(stickView);
        float currentScale = componentView.getScaleX();
        Element size = document.createElement("size");
        componentElement.appendChild(size);
        Element width = document.createElement("width");
        width.appendChild(document.createTextNode(String.valueOf(measureBounds.width)));
        size.appendChild(width);
        Element height = document.createElement("height");
        height.appendChild(document.createTextNode(String.valueOf(measureBounds.height)));
        size.appendChild(height);
        Element location = document.createElement("location");
        componentElement.appendChild(location);
        Element xCoord = document.createElement("x");
        xCoord.appendChild(document.createTextNode(String.valueOf(measureBounds.x)));
        location.appendChild(xCoord);
        Element yCoord = document.createElement("y");
        yCoord.appendChild(document.createTextNode(String.valueOf(measureBounds.y)));
        location.appendChild(yCoord);
        Element normalImage = document.createElement("image");
        componentElement.appendChild(normalImage);
        Element normalMode = document.createElement("mode");
        normalMode.appendChild(document.createTextNode("normal"));
        normalImage.appendChild(normalMode);
        Element normalPath = document.createElement("url");
        normalPath.appendChild(document.createTextNode(joystickControl.imageUrls.get("joystick_normal")));
        normalImage.appendChild(normalPath);
        Element pressImage = document.createElement("image");
        componentElement.appendChild(pressImage);
        Element pressMode = document.createElement("mode");
        pressMode.appendChild(document.createTextNode("pressed"));
        pressImage.appendChild(pressMode);
        Element pressPath = document.createElement("url");
        // Unlike the stick images, the base pressed image falls back to joystick_normal when
        // joystick_pressed has no entry.
        pressPath.appendChild(document.createTextNode(joystickControl.imageUrls.get("joystick_pressed") != null ? joystickControl.imageUrls.get("joystick_pressed") : joystickControl.imageUrls.get("joystick_normal")));
        pressImage.appendChild(pressPath);
        Element stick = document.createElement("stick");
        componentElement.appendChild(stick);
        Element stickSize = document.createElement("size");
        stick.appendChild(stickSize);
        Element stickWidth = document.createElement("width");
        stickWidth.appendChild(document.createTextNode(String.valueOf(measureStickBounds.width)));
        stickSize.appendChild(stickWidth);
        Element stickHeight = document.createElement("height");
        stickHeight.appendChild(document.createTextNode(String.valueOf(measureStickBounds.height)));
        stickSize.appendChild(stickHeight);
        Element stickLocation = document.createElement("location");
        stick.appendChild(stickLocation);
        Element stickX = document.createElement("x");
        // Stick offsets use the base component's scale, e.g. stickLocation.y 40 at scale 0.5 gives
        // 20.
        stickX.appendChild(document.createTextNode(String.valueOf(scaleDimension(joystickControl.stickLocation.x, currentScale))));
        stickLocation.appendChild(stickX);
        Element stickY = document.createElement("y");
        stickY.appendChild(document.createTextNode(String.valueOf(scaleDimension(joystickControl.stickLocation.y, currentScale))));
        stickLocation.appendChild(stickY);
        Element hotSpot = document.createElement("hotSpot");
        stick.appendChild(hotSpot);
        Element hotSpotX = document.createElement("x");
        hotSpotX.appendChild(document.createTextNode(String.valueOf(scaleDimension(joystickControl.hotSpotX, currentScale))));
        hotSpot.appendChild(hotSpotX);
        Element hotSpotY = document.createElement("y");
        hotSpotY.appendChild(document.createTextNode(String.valueOf(scaleDimension(joystickControl.hotSpotY, currentScale))));
        hotSpot.appendChild(hotSpotY);
        Element range = document.createElement("range");
        // Range is written unscaled, as in appendTrigger.
        range.appendChild(document.createTextNode(String.valueOf(joystickControl.range)));
        stick.appendChild(range);
        Element deadzone = document.createElement("deadzone");
        deadzone.appendChild(document.createTextNode(String.valueOf(scaleDimension(joystickControl.deadZone, currentScale))));
        stick.appendChild(deadzone);
        Element stickNormalImage = document.createElement("image");
        stick.appendChild(stickNormalImage);
        Element stickNormalMode = document.createElement("mode");
        stickNormalMode.appendChild(document.createTextNode("normal"));
        stickNormalImage.appendChild(stickNormalMode);
        Element stickNormalPath = document.createElement("url");
        stickNormalPath.appendChild(document.createTextNode(joystickControl.imageUrls.get("stick_normal")));
        stickNormalImage.appendChild(stickNormalPath);
        Element stickPressImage = document.createElement("image");
        stick.appendChild(stickPressImage);
        Element stickPressMode = document.createElement("mode");
        stickPressMode.appendChild(document.createTextNode("pressed"));
        stickPressImage.appendChild(stickPressMode);
        Element stickPressPath = document.createElement("url");
        // The stick's pressed image uses stick_pressed when present, otherwise stick_tap.
        stickPressPath.appendChild(document.createTextNode(joystickControl.imageUrls.get("stick_pressed") != null ? joystickControl.imageUrls.get("stick_pressed") : joystickControl.imageUrls.get("stick_tap")));
        stickPressImage.appendChild(stickPressPath);
        return document;
    }

    /**
     * Writes the document to file as indented XML without a declaration; returns nothing and
     * reports failure only through the log.
     */
    public static void saveDocument(Document document, File file) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty("indent", "yes");
            // Declaration is omitted here, so the file starts directly with the layout element,
            // unlike documentToString output.
            transformer.setOutputProperty("omit-xml-declaration", "yes");
            transformer.setOutputProperty("doctype-public", "yes");
            // Sets the indent width to INDENT_AMOUNT spaces through the extension output property.
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", Integer.toString(INDENT_AMOUNT));
            // StreamResult on a File makes the transformer open and write the file itself.
            transformer.transform(new DOMSource(document), new StreamResult(file));
            UBLog.d(TAG, "getString() success.");
        } catch (TransformerConfigurationException e) {
            // Errors are only logged, so a caller cannot tell whether the file was written.
            UBLog.d(TAG, "getFile() failed: " + e);
        } catch (TransformerException e) {
            UBLog.d(TAG, "getFile() failed: " + e);
        }
    }
}
