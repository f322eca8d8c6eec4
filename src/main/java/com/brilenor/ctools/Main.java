/*
 * Fetches a web page with an HTTP GET and prints it. main passes the first command-line argument,
 * or null, to getHtml. getHtml chains a source-printing stream callback and a browser User-Agent
 * header onto the request, builds it, and runs it with a callback that prints the time and status
 * code or the failure's stack trace.
 */
package com.brilenor.ctools;

import com.brilenor.net.http.CHttp;
import com.brilenor.net.http.excute.CHttpBaseExcuteInterface;
import com.brilenor.net.http.excute.CHttpSuccessMessage;
import com.brilenor.net.http.stream.CHttpGetHrefSourceStream;

public class Main {
    public static void main(String[] args) throws Exception {
        // a URL given on the command line, else the page named below
        getHtml(args.length > 0 ? args[0] : null);
    }

    public static class A{
        public void p(){
            println("A");
        }
    }
    public static class B extends A{
        @Override
        public void p() {
            println("B");
        }

        /**
         * Ignores s and calls the superclass p, so it prints A although B overrides p.
         */
        public void sp(String s) {
            super.p();
        }
    }

    public static void println(Object obj){
        System.out.println(obj);
    }

    public static void getHtml(String url){
        // A null url falls back to the built-in address.
        CHttp.CGet get = CHttp.openGet(url != null ? url : "https://www.juzimi.com/allarticle/jingdiantaici");
        get.setStreamCallback(new CHttpGetHrefSourceStream() {
            @Override
            public void receiveSource(String html) {
                println(html);
            }
        }).addHeader("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:64.0) Gecko/20100101 Firefox/64.0")
                .build().excute(new CHttpBaseExcuteInterface() {
            @Override
            public void onSuccess(CHttpSuccessMessage message) {
                println("time : "+message.getTime()+" code :"+message.getCode());
            }

            @Override
            public void onFailed(Throwable error) {
                error.printStackTrace();
            }
        });
    }




}
