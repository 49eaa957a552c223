/*
 * Mirrors a nested record through static inner classes, each of which only stores and returns what
 * it is given. Objects and lists read back as null until set, and int fields read back as 0, so a
 * reader walking from the top object down to the innermost items must check each level. For
 * example, getVd().getVi().get(0).getHls().getPnl().getPi() throws NullPointerException if any of
 * those references is unset, and IndexOutOfBoundsException if the vi list is empty. Every class in
 * the chain is Serializable, so writing the top object writes the whole tree.
 */
package com.lanvoro.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so each class gets a computed one.
 * Changing the members of any level breaks reading old streams that contain that level.
 */
public class LiveCollectionBean implements Serializable {

    private String s;
    /**
     * vd leads to vi, then hls, pnl and pi.
     */
    private LiveCollectionBean.VdEntity vd;

    public String getS() {
        return s;
    }

    public LiveCollectionBean.VdEntity getVd() {
        return vd;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setVd(LiveCollectionBean.VdEntity vd) {
        this.vd = vd;
    }

    /**
     * VdEntity is static, so it holds no hidden reference to an enclosing LiveCollectionBean and
     * can be built and serialized on its own. getVi returns the stored list itself, so adding to
     * or removing from it changes this object.
     */
    public static class VdEntity implements Serializable {

        /**
         * nt is a primitive int, so an unset value reads 0 and cannot be told apart from a real 0.
         */
        private int nt;
        private List<LiveCollectionBean.VdEntity.ViEntity> vi;

        public int getNt() {
            return nt;
        }

        public List<LiveCollectionBean.VdEntity.ViEntity> getVi() {
            return vi;
        }

        public void setNt(int nt) {
            this.nt = nt;
        }

        public void setVi(List<LiveCollectionBean.VdEntity.ViEntity> vi) {
            this.vi = vi;
        }

        /**
         * ViEntity mixes int fields that default to 0 with String fields that default to null. dur
         * is a String while its neighbours are ints, so it needs a parse before any arithmetic.
         */
        public static class ViEntity implements Serializable {

            private int ch;
            private String dur;
            private int fs;
            /**
             * hls is null until setHls is called, so code reaching pnl or the pi list through it
             * must check it first.
             */
            private LiveCollectionBean.VdEntity.ViEntity.HlsEntity hls;
            private int st;
            private String title;
            private int type;
            private String url;
            private int vh;
            private int vt;
            private int vw;

            public int getCh() {
                return ch;
            }

            public String getDur() {
                return dur;
            }

            public int getFs() {
                return fs;
            }

            public LiveCollectionBean.VdEntity.ViEntity.HlsEntity getHls() {
                return hls;
            }

            public int getSt() {
                return st;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public int getVh() {
                return vh;
            }

            public int getVt() {
                return vt;
            }

            public int getVw() {
                return vw;
            }

            public void setCh(int ch) {
                this.ch = ch;
            }

            public void setDur(String dur) {
                this.dur = dur;
            }

            public void setFs(int fs) {
                this.fs = fs;
            }

            public void setHls(LiveCollectionBean.VdEntity.ViEntity.HlsEntity hls) {
                this.hls = hls;
            }

            public void setSt(int st) {
                this.st = st;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVh(int vh) {
                this.vh = vh;
            }

            public void setVt(int vt) {
                this.vt = vt;
            }

            public void setVw(int vw) {
                this.vw = vw;
            }

            /**
             * HlsEntity's st is a separate field from ViEntity's st, so setting one never touches
             * the other.
             */
            public static class HlsEntity implements Serializable {

                private int et;
                private int fbw;
                private String ftype;
                private String hk;
                /**
                 * hvl is typed Object and takes any value, so readers must check its type before
                 * casting. It must hold a Serializable object, or null, for the tree to be
                 * written.
                 */
                private Object hvl;
                private String pname;
                private LiveCollectionBean.VdEntity.ViEntity.HlsEntity.PnlEntity pnl;
                private String pt;
                private int st;
                private String stype;

                public int getEt() {
                    return et;
                }

                public int getFbw() {
                    return fbw;
                }

                public String getFtype() {
                    return ftype;
                }

                public String getHk() {
                    return hk;
                }

                public Object getHvl() {
                    return hvl;
                }

                public String getPname() {
                    return pname;
                }

                public LiveCollectionBean.VdEntity.ViEntity.HlsEntity.PnlEntity getPnl() {
                    return pnl;
                }

                public String getPt() {
                    return pt;
                }

                public int getSt() {
                    return st;
                }

                public String getStype() {
                    return stype;
                }

                public void setEt(int et) {
                    this.et = et;
                }

                public void setFbw(int fbw) {
                    this.fbw = fbw;
                }

                public void setFtype(String ftype) {
                    this.ftype = ftype;
                }

                public void setHk(String hk) {
                    this.hk = hk;
                }

                public void setHvl(Object hvl) {
                    this.hvl = hvl;
                }

                public void setPname(String pname) {
                    this.pname = pname;
                }

                public void setPnl(LiveCollectionBean.VdEntity.ViEntity.HlsEntity.PnlEntity pnl) {
                    this.pnl = pnl;
                }

                public void setPt(String pt) {
                    this.pt = pt;
                }

                public void setSt(int st) {
                    this.st = st;
                }

                public void setStype(String stype) {
                    this.stype = stype;
                }

                /**
                 * PnlEntity holds only the pi list, and an empty list and a null list are distinct
                 * states: a loop over getPi() works on the first and throws NullPointerException
                 * on the second.
                 */
                public static class PnlEntity implements Serializable {
                    private List<LiveCollectionBean.VdEntity.ViEntity.HlsEntity.PnlEntity.PiEntity> pi;

                    public List<LiveCollectionBean.VdEntity.ViEntity.HlsEntity.PnlEntity.PiEntity> getPi() {
                        return pi;
                    }

                    public void setPi(List<LiveCollectionBean.VdEntity.ViEntity.HlsEntity.PnlEntity.PiEntity> pi) {
                        this.pi = pi;
                    }

                    /**
                     * PiEntity's two int fields read 0 until set, and its String reads null.
                     */
                    public static class PiEntity implements Serializable {

                        private int bw;
                        private int fc;
                        private String fn;

                        public int getBw() {
                            return bw;
                        }

                        public int getFc() {
                            return fc;
                        }

                        public String getFn() {
                            return fn;
                        }

                        public void setBw(int bw) {
                            this.bw = bw;
                        }

                        public void setFc(int fc) {
                            this.fc = fc;
                        }

                        public void setFn(String fn) {
                            this.fn = fn;
                        }
                    }
                }
            }
        }
    }
}
