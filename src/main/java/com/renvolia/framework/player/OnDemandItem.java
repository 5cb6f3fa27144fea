package com.renvolia.framework.player;

/**
 * One on-demand (podcast) item: its id, texts, high and low quality URLs and artwork.
 */
public class OnDemandItem {
    public String id;
    public String title;
    public String description;
    public String hqUrl;
    public String lqUrl;
    public String imageUrl;
    public String mimeType;

    public OnDemandItem() {
    }

    public OnDemandItem(String id, String title, String description, String hqUrl, String lqUrl) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.hqUrl = hqUrl;
        this.lqUrl = lqUrl;
    }
}
