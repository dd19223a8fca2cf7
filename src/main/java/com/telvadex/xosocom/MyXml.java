/*
 * Turns a lottery result XML string into a flat list of ResultOj. Each result element's id, name
 * and status are copied onto one new ResultOj per XoSo element inside it. The j-th XoSo is paired
 * with the j-th Lo, and nodeXoso2Object and nodeLo2Object convert them into prize items and lo
 * items.
 */
package com.telvadex.xosocom;

import com.telvadex.xosocom.object.ItemOj;
import com.telvadex.xosocom.object.ItemloOj;
import com.telvadex.xosocom.object.LoOj;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.object.XosoOj;
import com.telpoo.frame.utils.XmlSupport;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MyXml {

    public static ArrayList<ResultOj> parseString2ArrayResuilt(String data)
            throws Exception {
        // Malformed input makes XmlSupport throw, and the exception passes to the caller;
        // getElementsByTagName also finds result elements nested at any depth.
        Document doc = XmlSupport.loadXMLFromString(data);
        NodeList nodeArrayResult = doc.getDocumentElement()
                .getElementsByTagName("result");
        return NodeListToArrayResult(nodeArrayResult);
    }

    public static ArrayList<ResultOj> NodeListToArrayResult(
            NodeList nodeArrayResult) {
        ArrayList<ResultOj> resultOjs = new ArrayList<>();
        for (int i = 0; i < nodeArrayResult.getLength(); i++) {
            // This parent object is never added to the list and only supplies its three attributes
            // to its copies, so a result with no XoSo adds nothing. Example: a result with two
            // XoSo and two Lo gives two entries with the same idlocal.
            ResultOj resultOj = new ResultOj();
            Element e = (Element) nodeArrayResult.item(i);
            // Absent attributes come back as empty strings, not null, per the DOM getAttribute
            // contract.
            resultOj.idlocal = e.getAttribute("idlocal");
            resultOj.namelocal = e.getAttribute("namelocal");
            resultOj.status = e.getAttribute("status");
            for (int j = 0; j < e.getElementsByTagName("XoSo").getLength(); j++) {

                ResultOj chResult = new ResultOj();
                chResult.idlocal = resultOj.idlocal;
                chResult.namelocal = resultOj.namelocal;
                chResult.status = resultOj.status;
                // set xoso
                Node nodeXoso = e.getElementsByTagName("XoSo").item(j);
                chResult.xosos = nodeXoso2Object(nodeXoso);
                // set lo
                Node nodeLo = e.getElementsByTagName("Lo").item(j);
                chResult.los = nodeLo2Object(nodeLo);
                resultOjs.add(chResult);
            }
        }
        return resultOjs;
    }

    private static LoOj nodeLo2Object(Node nodeLo) {
        LoOj loOj = new LoOj();
        ArrayList<ItemloOj> itemLoOjs = new ArrayList<>();
        NodeList nodeArrLoItem = ((Element) nodeLo).getElementsByTagName("itemLo");
        for (int k = 0; k < nodeArrLoItem.getLength(); k++) {
            Node item = nodeArrLoItem.item(k);
            ItemloOj itemLoOj = new ItemloOj();
            itemLoOj.name = ((Element) item).getAttribute("name");
            itemLoOj.valueLo = ((Element) item).getAttribute("valueLo");
            itemLoOjs.add(itemLoOj);
        }
        loOj.itemLo = itemLoOjs;
        return loOj;
    }

    private static XosoOj nodeXoso2Object(Node nodeXoso) {
        XosoOj xosoOj = new XosoOj();
        // 1 xoso data
        ArrayList<ItemOj> itemOjs = new ArrayList<>();
        xosoOj.data = ((Element) nodeXoso).getAttribute("data");
        // get arr item
        NodeList nodeArrItem = ((Element) nodeXoso).getElementsByTagName("item");
        for (int j = 0; j < nodeArrItem.getLength(); j++) {
            Node item = nodeArrItem.item(j);
            ItemOj itemOj = new ItemOj();
            itemOj.rankName = ((Element) item).getAttribute("rankName");
            itemOj.rankNumber = ((Element) item).getAttribute("rankNumber");
            itemOj.value = ((Element) item).getAttribute("value");
            itemOjs.add(itemOj);
        }
        xosoOj.items = itemOjs;

        return xosoOj;
    }

}
