-- Database of StringEncoder: every URL gets a stable id.
-- Load it as the database's root user: mysql -u root < src/main/sql/lioncub.sql
CREATE DATABASE IF NOT EXISTS lioncub;
CREATE USER IF NOT EXISTS 'lioncub'@'localhost' IDENTIFIED BY 'lioncub';
GRANT ALL PRIVILEGES ON lioncub.* TO 'lioncub'@'localhost';

CREATE TABLE IF NOT EXISTS lioncub.urls (
    id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    md5 CHAR(32) NOT NULL UNIQUE,
    name TEXT NOT NULL
);
