/*
 * Describes HTTP GET and POST requests through a fluent builder. openGet and openPost create a
 * CGet or CPost, whose constructor parses the URL at once and throws CHttpMalformedURL if it is
 * invalid. Setters and addHeader return the same object for chaining, and build passes it to a new
 * CHttpGet or CHttpPost. CPaG is the abstract accessor set both share: URL, options, stream
 * callback, headers and entities. Only CPost links itself to its stream callback and to each
 * entity it is given.
 */
package com.brilenor.net.http;

import com.brilenor.net.http.entity.CHttpEntity;
import com.brilenor.net.http.exception.CHttpMalformedURL;
import com.brilenor.net.http.excute.CHttpBaseExcute;
import com.brilenor.net.http.excute.CHttpGet;
import com.brilenor.net.http.excute.CHttpPost;
import com.brilenor.net.http.stream.CHttpBaseStreamCallback;
import com.brilenor.net.http.stream.CHttpStreamCallback;
import com.sun.istack.NotNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私有化构造函数
 */
public final class CHttp {
    private CHttp(){}

    /**
     * CPost's constructor is private, so this factory is how code outside CHttp creates one.
     */
    public static CPost openPost(@NotNull String url){
        return new CPost(url);
    }
    public static CGet openGet(@NotNull String url){
        return new CGet(url);
    }

    /**
     * 抽象类
     */
    public static abstract class CPaG{
        @NotNull
        public abstract URL getUrl() throws MalformedURLException;

        @NotNull
        public abstract CHttpOptions getChttpOption();

        @NotNull
        public abstract CHttpBaseStreamCallback getStreamCallback();

        public abstract HashMap<String, String> getHeader();

        /**
         * CGet returns null here, while CPost returns its list, which starts empty and is never
         * null.
         */
        public abstract ArrayList<CHttpEntity> getentity();

    }





    /**
     *  GET对象
     */
    public static final class CGet extends CPaG{
        private String url;
        private CHttpBaseStreamCallback streamCallback = new CHttpStreamCallback();
        private CHttpOptions httpOption = new CHttpOptions();
        /**
         * Keys are unique: adding a header key again replaces its value, and iteration order is
         * not insertion order.
         */
        private HashMap<String, String> header = new HashMap<>();

        public CGet(@NotNull String url){
            this.url = url;
            try {
                // Parsed only to validate; getUrl builds a new URL from the string on every call.
                getUrl();
            }catch (Throwable throwable){
                // Any throwable, including the CHttpMalformedURL from getUrl, is rethrown as a new
                // CHttpMalformedURL that keeps only the message.
                throw new CHttpMalformedURL(throwable.getMessage());
            }
        }
        @NotNull
        public URL getUrl() throws CHttpMalformedURL {
            try {
                return new URL(this.url);
            } catch (MalformedURLException e) {
                throw new CHttpMalformedURL(e.getMessage());
            }
        }
        /**
         * Unlike CPost, CGet never calls setCpag on a callback, whether default or replaced.
         */
        public CGet setStreamCallback(CHttpBaseStreamCallback streamCallback){
            this.streamCallback = streamCallback;
            return this;
        }
        public CGet setCHttpOptions(CHttpOptions options){
            this.httpOption = options;
            return this;
        }
        public CHttpOptions getChttpOption(){return this.httpOption;}
        public CHttpBaseStreamCallback getStreamCallback(){return this.streamCallback;}
        public CGet addHeader(@NotNull String key,@NotNull String value){
            this.header.put(key, value);
            return this;
        }
        public HashMap<String, String> getHeader(){return this.header;}

        @Override
        public ArrayList<CHttpEntity> getentity() {
            return null;
        }

        public CHttpBaseExcute build(){
            return new CHttpGet(this);
        }
    }


    /**
     *  Post对象
     */
    public static final class CPost extends CPaG{
        private ArrayList<CHttpEntity> postWhat = new ArrayList<>();
        /**
         * Field initializers run before the constructor body, so this callback exists when setCpag
         * links it below.
         */
        private CHttpBaseStreamCallback streamCallback = new CHttpStreamCallback(null);
        private CHttpOptions httpOption = new CHttpOptions();
        private String url;
        private HashMap<String, String> header = new HashMap<>();

        private CPost(@NotNull String url){
            this.url = url;
            this.streamCallback.setCpag(this);
            try {
                getUrl();
            }catch (Throwable throwable){
                throw new CHttpMalformedURL(throwable.getMessage());
            }
        }

        @NotNull
        public URL getUrl() throws CHttpMalformedURL {
            try {
                return new URL(this.url);
            } catch (MalformedURLException e) {
                throw new CHttpMalformedURL(e.getMessage());
            }
        }
        public CPost setStreamCallback(CHttpBaseStreamCallback streamCallback){
            this.streamCallback = streamCallback;
            // Each replacement is linked back to this request; a null callback throws
            // NullPointerException here.
            this.streamCallback.setCpag(this);
            return this;
        }
        public CPost setCHttpOptions(CHttpOptions options){
            this.httpOption = options;
            return this;
        }
        public CHttpOptions getChttpOption(){return this.httpOption;}
        public CHttpBaseStreamCallback getStreamCallback(){return this.streamCallback;}
        public CPost addHeader(@NotNull String key,@NotNull String value){
            this.header.put(key, value);
            return this;
        }
        public HashMap<String, String> getHeader(){return this.header;}

        @Override
        public ArrayList<CHttpEntity> getentity() {
            return this.postWhat;
        }

        public CPost addEntity(CHttpEntity postWhat){
            // The entity is linked to this request before it is stored. Entities keep insertion
            // order, and duplicates are allowed.
            postWhat.setCPaG(this);
            this.postWhat.add(postWhat);
            return this;
        }

        public CHttpBaseExcute build(){
            return new CHttpPost(this);
        }

    }




}
