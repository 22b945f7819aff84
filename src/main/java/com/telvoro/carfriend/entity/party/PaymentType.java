/*
 * Maps numeric payment-type ids to their display labels. getList builds a fresh list of seven
 * id/label pairs on each call, and getType searches that list for an id given as text, falling
 * back to "未知" when nothing matches.
 */
package com.telvoro.carfriend.entity.party;

import java.util.ArrayList;
import java.util.List;

public class PaymentType {
    private int id;
    private String type;

    /**
     * Overwritten by every getList call and read nowhere else in this class.
     */
    private static List<PaymentType> list;

    public PaymentType(int id, String type) {
        this.id = id;
        this.type = type;
    }

    /**
     * Parses id with Integer.valueOf on each loop pass, so a null or non-numeric id throws
     * NumberFormatException; "3" returns "男A女免" and "9" returns "未知".
     */
    public static String getType(String id){
        for (PaymentType type:getList()) {
            if (type.id==Integer.valueOf(id)) {
                return type.type;
            }
        }
        return "未知";
    }
    /**
     * Builds a new list with ids 1 to 7 on every call, so edits to a returned list never reach
     * later calls.
     */
    public static List<PaymentType> getList(){
        list  = new ArrayList<>();
        list.add(new PaymentType(1, "免费"));
        list.add(new PaymentType(2, "AA制"));
        list.add(new PaymentType(3, "男A女免"));
        list.add(new PaymentType(4, "50元以内"));
        list.add(new PaymentType(5, "50~90元"));
        list.add(new PaymentType(6, "100~199元"));
        list.add(new PaymentType(7, "200元以上"));
        return list;
    }
    public int getId() {return id; }

    public void setId(int id) { this.id = id;}

    public String getType() {return type;}

    public void setType(String type) {this.type = type; }

    /**
     * Returns just the label, so the object prints as its label wherever it is turned into text.
     */
    @Override
    public String toString() {return type;}
}
